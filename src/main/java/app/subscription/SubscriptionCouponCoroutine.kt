package app.subscription

import androidx.compose.runtime.State
import app.ui.message.MessagePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

data class SubscriptionCouponCoroutine(
    private val messagePresenter: MessagePresenter,
    private val viewModel: SubscriptionScreenViewModel2,
    private val uiState: State<SubscriptionUiState>
) : suspend CoroutineScope.() -> Unit {
    /**
     * A null message is shown as an empty string. apiMessage is then set to null so the same text
     * isn't shown twice.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        messagePresenter.show(uiState.value.apiMessage ?: "")
        viewModel.uiState.update { it.copy(apiMessage = null) }// Clear the shown message
    }
}
