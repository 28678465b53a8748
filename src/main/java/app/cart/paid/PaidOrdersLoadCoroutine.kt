package app.cart.paid

import androidx.lifecycle.viewModelScope
import network.ApiResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import e8.Holder

fun PaidOrdersViewModel.getPaidOrdersList(orderType: Int) {
    // Each call cancels the previous fetch, so only the latest period writes the list.
    fetchJob?.cancel()
    fetchJob = viewModelScope.launch {
        // Clears any earlier error before the fetch, so a retry hides the old error.
        mutableState.update {
            it.copy(
                isLoading = true,
                isError = false
            )
        }
        when (val result = repository.orderApi.fetchOrderMenu(orderType)) {
            is ApiResult.Success -> {
                // A successful result with null data is treated as an empty list.
                val orders = result.data ?: emptyList()
                mutableState.update {
                    it.copy(
                        paidOrdersList = Holder(orders),
                        isLoading = false
                    )
                }
            }
            is ApiResult.Error -> {
                // The previous list is kept on error, and the error message is shown.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                        apiMessage = result.message
                    )
                }
            }
        }
    }
}
