package app.subscription

import androidx.compose.runtime.State
import app.ui.message.MessagePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

data class SubscriptionOrderNoteCoroutine(
    private val messagePresenter: MessagePresenter,
    private val viewModel: SubscriptionIndividualOrderViewModel,
    private val uiState: State<SubscriptionIndividualOrderUiState>
) : suspend CoroutineScope.() -> Unit {
    /**
     * Resets hasApiMessage together with apiMessage after showing, so neither flag stays set. A
     * null message shows empty.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        messagePresenter.show(uiState.value.apiMessage ?: "")
        viewModel.state.update { it.copy(hasApiMessage = false, apiMessage = null) }// Clear the shown message
    }
}
