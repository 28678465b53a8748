/*
 * Runs the purchase confirmation step from the shared UI state. When the success flag is set, it
 * shows the API message, clears the flag and the message, and navigates back. When the error flag
 * is set, it shows the message on the second popup and navigates back. The confirm dialog is drawn
 * on every pass. Its purchase action is the view model's handler. Every value is read through
 * stateHolder, so each recomposition uses the latest state.
 */
package app.giftcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import util.formatPrice
import app.calendar.ui.PopupState
import app.ui2.ConfirmDialog
import androidx.navigation.NavController
import kotlinx.coroutines.flow.update

class PurchaseCardContent(
    private val messageSource: PopupState,
    private val cardSource: PopupState,
    private val viewModel: SendGiftCardViewModel,
    private val stateHolder: State<SendGiftCardsUiState>,
    private val cartController: NavController
) {

    @Composable
    operator fun invoke() {
        if (stateHolder.value.showSuccessDialog) {
            // The effect is keyed on messageSource, so it runs once while the flag stays set, not
            // on every recomposition.
            LaunchedEffect(messageSource) {
                messageSource.showMessage(stateHolder.value.apiMessage.orEmpty())
                // This update runs only after showMessage returns. Clearing showSuccessDialog
                // removes this effect from composition on the next pass.
                viewModel.uiStateFlow.update { state ->
                    state.copy(showSuccessDialog = false, apiMessage = null)
                }
                cartController.popBackStack()
            }
        }

        // This branch does not reset isError or apiMessage.
        if (stateHolder.value.isError) {
            LaunchedEffect(cardSource) {
                cardSource.showMessage(stateHolder.value.apiMessage.orEmpty())
                cartController.popBackStack()
            }
        }

        // The price shown is creditShortfall plus amount. For example, 20 and 50 give 70, which is
        // formatted by formatPrice. Whether the dialog is enabled comes from canConfirm.
        ConfirmDialog(
            isLoading = stateHolder.value.isLoading,
            confirm = viewModel::onPurchaseGiftCard,
            textRes = 2131821025,
            args = arrayOf(
                formatPrice(
                    stateHolder.value.creditShortfall + stateHolder.value.amount,
                    true
                )
            ),
            isEnable = stateHolder.value.canConfirm()
        )
    }
}
