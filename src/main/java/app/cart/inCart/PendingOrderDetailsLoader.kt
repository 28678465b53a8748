/*
 * Effect body that fetches order details for the given id list through orderApi and writes the
 * loaded details or the error into the view model's state, ending loading in both cases.
 */
package app.cart.inCart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import network.ApiResult

class PendingOrderDetailsLoader(private val viewModel: OrderDetailsViewModel, private val keyup: List<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Results that are neither Success nor Error leave the state untouched.
        when (val result = viewModel.orderApi.api.removeOrders(keyup)) {
            is ApiResult.Success -> {
                val details = result.data
                // A successful but null result sets shouldPop, which makes the screen navigate
                // back.
                viewModel._uiState.update { it.copy(isLoading = false, shouldPop = details == null, orderDetails = details) }
            }
            is ApiResult.Error -> viewModel._uiState.update { it.copy(errorMessage = result.message, isError = true, isLoading = false) }
            else -> { }
        }
    }
}
