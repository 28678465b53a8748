/*
 * Holds order-details state in a MutableStateFlow and deletes one order through the cart API.
 * showDeleteDialog must run first to record the selected id and repeated flag. deleteOrder then
 * reads that id, sends a DeleteOrder request through saveCart and, on success, removes the order
 * from the loaded list or marks the screen empty. _uiState is internal so
 * PendingOrderDetailsLoader can write loaded details into it.
 */
package app.cart.inCart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.OrderRepository
import domain.CartRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import app.order2.DeleteOrder

class OrderDetailsViewModel(val orderApi: OrderRepository, private val cartRepository: CartRepository) : ViewModel() {
    internal val _uiState = MutableStateFlow(OrderDetailsUiState())
    val uiState: StateFlow<OrderDetailsUiState> = _uiState.asStateFlow()

    fun deleteOrder(isRepeated: Boolean) {
        // Called while the dialog is open, the toggle closes it at once while the request runs.
        _uiState.update { it.copy(isLoading = true, showDeleteDialog = !it.showDeleteDialog) }
        viewModelScope.launch {
            // With no selected order, the coroutine ends without sending any request.
            val selectedOrderId = uiState.value.selectedOrderId ?: return@launch
            when (val result = cartRepository.api.saveCart(DeleteOrder(orderId = selectedOrderId, isRepeated = isRepeated))) {
                is ApiResult.Success -> _uiState.update {
                    // If the details or their order list are null, the state is kept unchanged.
                    val orderedList = it.orderDetails ?: return@update it
                    val list = orderedList.orders?.toMutableList() ?: return@update it
                    // Example: with order ids [4, 7] and 7 selected, index 1 is removed and [4] is
                    // stored; when only one order is left, the else branch runs whatever its id.
                    if (list.size != 1) {
                        val selectedOrderId1 = it.selectedOrderId
                        val indexOf = list.indexOfFirst { orderItem ->
                            orderItem.id == selectedOrderId1
                        }
                        if (indexOf >= 0) {
                            list.removeAt(indexOf)
                        }
                        it.copy(apiMessage = result.data?.message, isLoading = false, isSuccess = true, showDeleteDialog = false, selectedOrderId = null, selectedOrderIsRepeated = false, orderDetails = orderedList.copy(orders = list))
                    } else {
                        // Deleting the last order leaves the screen empty.
                        list.clear()
                        // orderDetails keeps its old value here; isEmpty is what tells the screen
                        // to navigate up.
                        it.copy(apiMessage = result.data?.message, isEmpty = true, isLoading = false, isSuccess = true, showDeleteDialog = false, selectedOrderId = null, selectedOrderIsRepeated = false)
                    }
                }
                is ApiResult.Error -> _uiState.update { it.copy(errorMessage = result.message, isError = true, isLoading = false, showDeleteDialog = false, selectedOrderIsRepeated = false) }
                else -> { }
            }
        }
    }

    /**
     * Toggles visibility and overwrites the selection; a null isRepeated counts as false, which is
     * how ShowDeleteDialogReference clears it.
     */
    fun showDeleteDialog(orderId: Int?, isRepeated: Boolean?) {
        _uiState.update { it.copy(showDeleteDialog = !it.showDeleteDialog, selectedOrderId = orderId, selectedOrderIsRepeated = isRepeated ?: false) }
    }
}
