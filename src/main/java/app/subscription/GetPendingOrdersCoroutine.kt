/*
 * Submits order IDs to the repository and fills the single-order state with the returned pending
 * orders and event dates. On failure it fills the state with the error message instead. Loading is
 * set first and cleared on both outcomes.
 */
package app.subscription

import e8.Holder
import kotlinx.coroutines.flow.update
import network.ApiResult

class GetPendingOrdersCoroutine(
    private val viewModel: SubscriptionIndividualOrderViewModel,
    private val orderIds: List<String>
) {
    suspend operator fun invoke(){
        viewModel.mutableState.update { it.copy(isLoading = true, isError = false) }

        when (val result = viewModel.repository.submitOrderIds(orderIds)) {
            is ApiResult.Success -> {
                val cartDetails = result.data

                // Missing data becomes an empty list and empty date strings, so the screen shows
                // an empty state rather than nulls.
                val pendingOrders = cartDetails?.orders ?: emptyList()

                viewModel.mutableState.update { it.copy(pendingOrders = Holder(pendingOrders), start = cartDetails?.eventDateDow ?: "", formatedDate = cartDetails?.eventDateYmd ?: "", isLoading = false) }
            }
            is ApiResult.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
