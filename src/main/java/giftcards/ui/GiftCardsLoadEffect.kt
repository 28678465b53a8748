/*
 * Suspend effect that shows the current API message in the popup and then resets the view model's
 * state.
 */
package giftcards.ui

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class GiftCardsLoadEffect(
    val messageSink: PopupState,
    val viewModel: GiftCardsViewModel,
    val uiState: State<GiftCardsUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        messageSink.showMessage(uiState.value.apiMessage ?: "")
        // Runs after showing, setting isError to false and apiMessage to null; a null message
        // shows an empty string.
        viewModel._state.update { it.copy(isError = false, apiMessage = null) }
    }
}
