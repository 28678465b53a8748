/*
 * Renders SendGiftCardScreen with the theme list state, both popup states and the view model.
 */
package app.giftcard

import androidx.compose.runtime.Composable
import app.calendar.ui.PopupState
import j2.k_2

class ThemeSectionLambda(
    private val themeListState: k_2,
    private val leftSlot: PopupState,
    private val rightSlot: PopupState,
    private val viewModel: SendGiftCardViewModel,
    private val flagsValue: Int
) {

    @Composable
    operator fun invoke() {
        // leftSlot becomes messageState and rightSlot becomes cardState. Swapping them would swap
        // where the success and error messages appear.
        SendGiftCardScreen(
            themeListState = themeListState,
            messageState = leftSlot,
            cardState = rightSlot,
            viewModel = viewModel
        )
    }
}
