/*
 * Suspend effect that shows the current errorMessage through PopupState, or an empty string when
 * it is null. It then clears the message and closes the delete dialog in one update.
 */
package app.cards

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CardsScreenPayerEffect(
    private val callback: PopupState,
    private val viewModel: CardListViewModel,
    private val stateFlow: State<CardsUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = stateFlow.value.errorMessage ?: ""
        callback.showMessage(message)
        viewModel._uiState.update { it.copy(errorMessage = null, showDeleteDialog = false) }
    }
}
