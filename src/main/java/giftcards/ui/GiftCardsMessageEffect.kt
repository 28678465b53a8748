/*
 * Suspend effect that shows the current API message in the popup, using an empty string when it is
 * null, and leaves the state unchanged.
 */
package giftcards.ui

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.CoroutineScope

class GiftCardsMessageEffect(
    val messageSink: PopupState,
    val uiState: State<GiftCardsUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        messageSink.showMessage(uiState.value.apiMessage ?: "")
    }
}
