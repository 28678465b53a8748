package app.giftcard

import C.c1_2
import androidx.compose.foundation.layout.Spacer
import app.ui2.CommonReadOnlyTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import e8.ComposeModifiers

internal class SendGiftCardDialogContent(
    private val viewModel: SendGiftCardViewModel,
    private val stateHolder: State<SendGiftCardsUiState>
) {

    @Composable
    operator fun invoke() {
        Spacer(modifier = ComposeModifiers.spacer16)
        // With no theme selected the field shows an empty string instead of failing on null.
        val text = stateHolder.value.selectedTheme?.text.orEmpty()
        CommonReadOnlyTextField(
            value = text,
            onClick = viewModel::showDialog,
            label = c1_2.x(2131821456),
            placeholder = "",
            topHidden = true
        )
        
        // The pager appears only after a theme is chosen. orEmpty still guards against null data.
        if (stateHolder.value.selectedTheme != null) {
            ImageThemePager(
                items = stateHolder.value.selectedTheme?.data.orEmpty(),
                onImageSelected = SelectedImageUpdater(viewModel)
            )
        }
    }
}
