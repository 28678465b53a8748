/*
 * Requests the order status with a false argument while showing loading and clearing any earlier
 * error. A failure sets the error flag and message. Success only ends loading.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import network.ApiResult

internal class UnsubscribeSuspend(private val viewModel: SubscriptionScreenViewModel2)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true, isError = false) }

        when (val res = viewModel.cartRepository.orderApi.fetchOrderStatus(false)) {
            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(isLoading = false, isError = true, apiMessage = res.message)
                }
            }
            is ApiResult.Success -> {
                // The response data is not read; only loading is cleared.
                viewModel.uiState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }
}
