/*
 * Coroutine body that shows the coupon screen's apiMessage through the popup, as an empty string
 * when null, and then sets apiMessage to null in the view model's state.
 */
package app.subscription

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

data class SubscriptionCouponCoroutine(
    private val messagePresenter: PopupState,
    private val viewModel: SubscriptionScreenViewModel2,
    private val uiState: State<SubscriptionUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        messagePresenter.showMessage(uiState.value.apiMessage ?: "")
        viewModel.uiState.update { it.copy(apiMessage = null) }// Clear the shown message
    }
}
