/*
 * Cancels the order chosen for deletion by sending a DeleteOrder to the card repository's syncCart
 * call. Success or the error message is reported through the view model's mutable state.
 */
package app.subscription

import app.order2.DeleteOrder
import kotlinx.coroutines.flow.update
import network.ApiResult

class UnsubscribeOrderCoroutine(
    private val orderViewModel: SubscriptionIndividualOrderViewModel
) {
    /**
     * This is fixed at true, so every DeleteOrder built here has isRepeated set.
     */
    private val isCancelled: Boolean = true

    suspend operator fun invoke() {
        val uiState = orderViewModel.state.value
        // With no order selected, it returns before loading is set, so nothing changes on screen.
        val orderId = uiState.selectedToDeleteOrderId ?: return
        orderViewModel.mutableState.update { it.copy(isLoading = true, isError = false) }
        val result = orderViewModel.cardRepository.orderApi.syncCart(
            DeleteOrder(orderId =  orderId, isRepeated = isCancelled)
        )
        when (result) {
            is ApiResult.Success -> {
                orderViewModel.mutableState.update { it.copy(isLoading = false, isSuccess = true, apiMessage = result.data?.message) }
            }
            is ApiResult.Error -> {
                orderViewModel.mutableState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
