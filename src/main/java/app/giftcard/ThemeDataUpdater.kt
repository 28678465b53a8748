/*
 * Stores the chosen theme and closes the theme selection dialog. Both changes happen in a single
 * atomic state update.
 */
package app.giftcard

import checkout.model.SendGiftCard
import kotlinx.coroutines.flow.update

internal class ThemeDataUpdater(
    private val viewModel: SendGiftCardViewModel
) : (SendGiftCard.ImageTheme) -> Unit {
    override fun invoke(theme: SendGiftCard.ImageTheme) {
        viewModel.uiStateFlow.update {
            it.copy(selectedTheme = theme, showThemeSelectionDialog = false)
        }
    }
}
