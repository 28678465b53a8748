package app.orders.review

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.OrderNavigator
import app.order2.DeleteOrder
import app.order2.FullOrderItem
import app.order2.Order
import app.order2.OrderedItemDetails
import app.orders.EventForwarder
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * Reviews the orders the order screen handed over (OrderNavigator) and submits them: new orders
 * are created, changed ones saved, emptied ones deleted, and a dropped subscription is
 * unsubscribed.
 */
class ReviewOrdersViewModel(
    val eventForwarder: EventForwarder,
    val resource: Resource,
    val orderChanges: OrderChangeUseCases,
) : ViewModel() {

    val state = MutableStateFlow(ReviewOrdersSharedUiState())
    val uiState get() = state
    val uiStateFlow get() = state

    var selectedOrder: Order?
        get() = state.value.selectedOrder.value
        set(value) {
            // The holder is new on each call, so an unchanged order is not set again
            if (value != selectedOrder) state.update { it.copy(selectedOrder = Holder(value)) }
        }

    /** Removes the item with this name from the selected order. */
    fun reviewedOrderId(itemName: String) {
        val selected = selectedOrder ?: return
        val list = state.value.tempOrders.value.map { order ->
            if (order.eventId == selected.eventId) order.copy(orderItems = order.orderItems?.filterNot { it.itemName == itemName }) else order
        }
        state.update { it.copy(tempOrders = Holder(list), selectedOrder = Holder(list.firstOrNull { o -> o.eventId == selected.eventId })) }
    }

    /** Opens the options sheet for an ordered item. */
    fun filterReviewItems(item: FullOrderItem?, orderedItem: OrderedItemDetails) {
        state.update { it.copy(selectedOrderItem = Holder(item), orderedItem = Holder(orderedItem), showModal = true) }
    }

    fun selectedItem(orderId: Int) {
        state.update { it.copy(selectedOrder = Holder(it.tempOrders.value.firstOrNull { o -> o.orderId == orderId }), showDialog = !it.showDialog) }
    }

    fun toggleShowTotals() {
        state.update { it.copy(showSingleStoreModal = !it.showSingleStoreModal) }
    }

    fun toggleShowNotes() {
        state.update { it.copy(showModal = !it.showModal) }
    }

    /**
     * Repeat sets the reviewed orders' flags through the payment-sheet copies: isRepeated, and
     * isSubscribed too where the order offers the subscription (showSubscription); no type clears both.
     */
    fun setOrderType(type: OrderType?) {
        state.update {
            it.copy(repeatedSubscribed = type ?: OrderType.None, tempOrders = Holder(it.tempOrders.value.map { order ->
                val flags = if (type != OrderType.Repeat) ClearPaymentSheetFlags() else if (order.showSubscription == true) CopyPaymentSheetStateWithFlag() else CopyPaymentSheetState()
                flags.apply(order) as Order
            }))
        }
    }

    /** Asks for the school-programme payment alert of the selected order and hands its text on. */
    fun selectItem(onAlert: (String) -> Unit) {
        val order = selectedOrder ?: return
        viewModelScope.launch {
            val result = eventForwarder.value.buildCartKey(
                order.studentId ?: 0,
                order.startDate?.toString() ?: "",
                order.endDate?.toString() ?: "",
                state.value.repeatedSubscribed == OrderType.Repeat
            )
            if (result is ApiResult.Success) onAlert(result.data ?: "")
        }
    }

    /** Submits the reviewed orders. */
    fun toggleDeliveryFlag() {
        viewModelScope.launch { submit() }
    }

    suspend fun submit() {
        state.update { it.copy(isLoading = true, isError = false, isSuccess = false, apiResponse = null) }
        var message: String? = null
        for (temp in state.value.tempOrders.value) {
            val saved = state.value.orders.value.firstOrNull { it.eventId == temp.eventId }
            val orderId = temp.orderId
            val result = when {
                orderId == null && temp.orderItems.isNullOrEmpty() -> null
                orderId == null -> orderChanges.api.addCartItem(temp)
                temp.orderItems.isNullOrEmpty() -> orderChanges.api.saveCart(DeleteOrder(orderId, temp.isRepeated))
                saved != null && saved.isSubscribed && !temp.isSubscribed -> orderChanges.api.syncCart(DeleteOrder(orderId, temp.isRepeated)).let { r ->
                    if (r is ApiResult.Success && temp.orderItems != saved.orderItems) orderChanges.api.removeCartItem(temp) else r
                }
                temp != saved -> orderChanges.api.removeCartItem(temp)
                else -> null
            }
            when (result) {
                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false, isError = true, apiResponse = result.message) }
                    return
                }
                is ApiResult.Success -> message = result.data?.message ?: message
                null -> {}
            }
        }
        state.update { it.copy(isLoading = false, isSuccess = true, apiResponse = message ?: "") }
    }
}

/** Copies the orders handed over by the order screen into the review state. */
fun resetReviewState(actions: OrderNavigator, viewModel: ReviewOrdersViewModel, state: State<ReviewOrdersSharedUiState>) {
    val handed = actions.state.value
    viewModel.state.update {
        it.copy(
            orders = handed.orders,
            tempOrders = handed.tempOrders,
            startDate = handed.startDate.value,
            student = handed.student,
            isNewOrder = false,
            isSubscription = handed.isSubscription,
            selectedOrder = Holder(handed.tempOrders.value.firstOrNull { o -> !o.orderItems.isNullOrEmpty() })
        )
    }
}
