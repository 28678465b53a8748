/*
 * Shows the current error message through the sheet actions, using an empty string when the
 * message is null, then clears errorMessage and isError in the view model's state.
 */
package cart

import app.calendar.ui.PopupState as ItemSheetActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CartNoteSaveEffect(
    private val actions: ItemSheetActions,
    private val cartViewModel: CartViewModel,
    private val cartState: androidx.compose.runtime.State<CartUiState>,
) {
    suspend fun run(scope: CoroutineScope) {
        val currentNote = cartState.value.errorMessage.orEmpty()
        actions.showMessage(currentNote)
        // Clearing must run after the message is read; in the reverse order the popup would always
        // receive an empty string.
        cartViewModel.mutableUiState.update { state -> state.copy(errorMessage = null, isError = false) }
    }
}
