package app.subscription

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

data class SubscriptionOrderNoteCoroutine(
    private val messagePresenter: PopupState,
    private val viewModel: SubscriptionIndividualOrderViewModel,
    private val uiState: State<SubscriptionIndividualOrderUiState>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Resets isError together with apiMessage after showing, so neither flag stays set. A
     * null message shows empty.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        messagePresenter.showMessage(uiState.value.apiMessage ?: "")
        viewModel.mutableState.update { it.copy(isError = false, apiMessage = null) }// Clear the shown message
    }
}
