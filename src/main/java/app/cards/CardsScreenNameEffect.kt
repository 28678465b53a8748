/*
 * Suspend effect that shows the current apiMessage through PopupState, or an empty string when it
 * is null. It then clears the message and closes the set-default dialog in one update.
 */
package app.cards

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CardsScreenNameEffect(
    private val callback: PopupState,
    private val viewModel: CardListViewModel,
    val stateFlow: State<CardsUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = stateFlow.value.apiMessage ?: ""
        callback.showMessage(message)
        viewModel._uiState.update { it.copy(apiMessage = null, showSetDefaultDialog = false) }
    }
}
