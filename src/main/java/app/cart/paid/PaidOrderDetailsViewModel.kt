/*
 * Loads paid order details and deletes orders, publishing every result through one
 * MutableStateFlow that the screen collects. Both operations set isLoading, clear isError, and
 * then map the ApiResult either into data or success fields or into an error message. The toggle
 * functions record the order picked for deletion and flip the dialog or modal flag. deleteOrder
 * depends on one of them having set that id first.
 */
package app.cart.paid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiError
import app.order2.DeleteOrder
import checkout.model.ShoppingCartDetails
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

class PaidOrderDetailsViewModel(
    private val userPreferences: UserPreferences,
    private val apiService: ApiService
) : ViewModel() {
    /**
     * Left public and mutable because the screen itself resets isError through update. state is
     * the read-only view of the same flow.
     */
    val uiState = MutableStateFlow(PaidOrderDetailsUiState())
    val state = uiState.asStateFlow()

    fun loadPaidOrderDetails(orderIds: List<String>) {
            viewModelScope.launch {
                uiState.update { it.copy(isLoading = true, isError = false) }
                // The order ids are sent through userPreferences.orderApi, not through apiService.
                val result =
                userPreferences.orderApi.submitOrderIds(orderIds)
            when (result) {
                is ApiResult.Success<ShoppingCartDetails> -> {
                    // Update state with the order details from the API
                    uiState.update { it.copy(
                        studentName = result.data?.studentName ?:"",
                        formattedDate = result.data?.eventDateYmd ?:"",
                        paidOrdersList = Holder(result.data?.orders?:emptyList()),
                        startDate = result.data?.eventDateDow ?:"",
                        studentId = result.data?.studentId?:0,
                        isLoading = false

                    ) }
                }
                is ApiResult.Error -> {
                    // Update state to show an error message
                    uiState.update { it.copy(
                        isLoading = false,
                        isError = true,
                        apiMessage = result.message
                    )
                    }
                }
            }
        }
    }


    /**
     * Each call flips the dialog flag, so a call with an id opens it and a later call with null
     * closes it and clears the selection. Two calls in a row with ids would close it again.
     */
    fun updateSingleOrderDialog(orderId: Int?) =  uiState.update { it.copy(
        selectedToDeleteOrderId = orderId,
        showSingledOrderDialog = state.value.showSingledOrderDialog.not()
    ) }


    /**
     * Works like updateSingleOrderDialog but flips the repeated-order modal flag instead.
     */
    fun updateRepeatedOrderModal(orderId: Int?) =uiState.update { it.copy(
        selectedToDeleteOrderId = orderId,
        showRepeatedOrderModal = state.value.showRepeatedOrderModal.not()
    ) }

    fun deleteOrder(isRepeated: Boolean) {
        viewModelScope.launch {
            // With no order selected the coroutine ends without a request, so isLoading and the
            // error flags stay as they were.
            val orderId = state.value.selectedToDeleteOrderId ?: return@launch
            uiState.update { it.copy(isLoading = true, isError = false) }
            when (val result: ApiResult<ApiError> =
                apiService.cartApi.saveCart(DeleteOrder( orderId,isRepeated))) {
                is ApiResult.Success<ApiError> -> {
                    // Setting isSuccess makes the screen show the message and navigate away. The
                    // message comes from the response body and may be null.
                    uiState.update { it.copy(
                        isLoading = false,
                        isSuccess = true,
                        apiMessage = result.data?.message
                    )
                    }
                }
                is ApiResult.Error -> {
                    uiState.update { it.copy(
                        isLoading = false,
                        isError = true,
                        apiMessage = result.message
                    )
                    }
                }
            }
        }
    }
}
