/*
 * Keeps the state of a single subscription order screen in a MutableStateFlow that is exposed
 * read-only as state, and runs the unsubscribe and delete calls in viewModelScope. The selection
 * methods store an order id and toggle a modal or dialog flag. deleteSingleOrder then sends a
 * delete request for that id and records either success or an error, with the API message.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.measurement.MeasurementRepository
import app.zip.CardRepositoryHolder
import network.CartApi
import network.ApiResult
import app.order2.DeleteOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionIndividualOrderViewModel(
    val repository: MeasurementRepository,
    val cardRepository: CardRepositoryHolder<CartApi>
) : ViewModel() {

    val mutableState = MutableStateFlow(SubscriptionIndividualOrderUiState())
    val state = mutableState.asStateFlow()

    fun unsubscribeOrder() {
        viewModelScope.launch { UnsubscribeOrderCoroutine(this@SubscriptionIndividualOrderViewModel)() }
    }

    /**
     * Stores the index as the order id to delete and toggles the repeated-order modal, reading the
     * current flag from state.
     */
    fun setPageIndex(index: Int?) {
        mutableState.update {
            it.copy(
                selectedToDeleteOrderId = index,
                showRepeatedOrderModal = !state.value.showRepeatedOrderModal
            )
        }
    }

    /**
     * Does the same, but toggles the single-order dialog instead.
     */
    fun setLimit(limit: Int?) {
        mutableState.update {
            it.copy(
                selectedToDeleteOrderId = limit,
                showSingledOrderDialog = !state.value.showSingledOrderDialog
            )
        }
    }

    // Written from the screen's callers: the shown error is cleared; the single order is deleted.
    fun clearApiState() {
        mutableState.update { it.copy(isError = false, apiMessage = null) }
    }

    fun deleteSingleOrder() {
        // Returns without doing anything when no order id is selected; otherwise it closes the
        // dialog and marks loading before the request starts.
        val orderId = state.value.selectedToDeleteOrderId ?: return
        mutableState.update { it.copy(isLoading = true, isError = false, showSingledOrderDialog = false) }
        viewModelScope.launch {
            when (val result = cardRepository.orderApi.saveCart(DeleteOrder(orderId, false))) {
                is ApiResult.Success -> mutableState.update { it.copy(isLoading = false, isSuccess = true, apiMessage = result.data?.message) }
                is ApiResult.Error -> mutableState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
