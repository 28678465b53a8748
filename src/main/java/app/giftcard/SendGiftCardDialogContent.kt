/*
 * Renders the theme picker. A read-only field shows the chosen theme's text, and clicking it opens
 * the view model's dialog. Once a theme exists, a pager of its images appears, and the image the
 * user picks there is written back through SelectedImageUpdater.
 */
package app.giftcard

import androidx.compose.ui.res.stringResource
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
        // With no theme selected, the field shows an empty string.
        val text = stateHolder.value.selectedTheme?.text.orEmpty()
        CommonReadOnlyTextField(
            value = text,
            onClick = viewModel::showDialog,
            title = stringResource(2131821456),
            placeholderText = ""
        )
        
        // The pager is not drawn until a theme is chosen. A theme whose data is null gives the
        // pager an empty list.
        if (stateHolder.value.selectedTheme != null) {
            ThemeImagePager(
                items = stateHolder.value.selectedTheme?.data.orEmpty(),
                onImageSelected = SelectedImageUpdater(viewModel)
            )
        }
    }
}
