/*
 * Holds the shared UI state for reviewing orders: the saved orders, an editable temporary copy,
 * the selected student, item and order, modal and dialog flags, and request status. The derived
 * properties are computed once, when the instance is built, from the values read through each
 * Holder, so they only reflect later changes in a new copy.
 */
package app.orders.review

import app.order2.FullOrderItem
import app.order2.Order
import app.order2.OrderProfile
import app.order2.OrderedItemDetails
import app.order2.OrderStore
import app.strings.StringResources
import e8.Holder
import java.time.LocalDateTime

data class ReviewOrdersSharedUiState(
    val orders: Holder<List<Order>> = Holder(emptyList()),
    val tempOrders: Holder<List<Order>> = Holder(emptyList()),
    val startDate: LocalDateTime? = null,
    val student: Holder<OrderProfile?> = Holder(null),
    val selectedOrderItem: Holder<FullOrderItem?> = Holder(null),
    val orderedItem: Holder<OrderedItemDetails?> = Holder(null),
    val selectedOrder: Holder<Order?> = Holder(null),
    val repeatedSubscribed: OrderType = OrderType.None,
    val isNewOrder: Boolean = true,
    val isSubscription: Boolean = false,
    val showDialog: Boolean = false,
    val showModal: Boolean = false,
    val showSingleStoreModal: Boolean = false,
    val showRepetativeModal: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val apiResponse: String? = null,
) {
    /**
     * Counts only the temporary orders that contain items, so three orders with one empty gives 2,
     * which is true.
     */
    val hasMultipleTempOrders: Boolean = tempOrders.value.count { !it.orderItems.isNullOrEmpty() } > 1

    val formattedTotal: String = StringResources.formatPrice(tempOrders.value.sumOf { it.total() }, true)

    /**
     * With no selected order, this compares against a null eventId.
     */
    val selectedItem: OrderStore? = student.value?.data?.stores
        ?.firstOrNull {
            it.eventId == selectedOrder.value?.eventId
        }

    // True only when an order is selected and it has no items
    val isSelectedOrderEmpty: Boolean = selectedOrder.value?.let { it.orderItems.isNullOrEmpty() } ?: false

    /**
     * Compares all items flattened in order across orders, with null item lists treated as empty.
     */
    val hasChanges: Boolean = orders.value.flatMap { it.orderItems ?: emptyList() } != tempOrders.value.flatMap { it.orderItems ?: emptyList() }

    val hasPendingItem = orders.value.any {
        it.isRepeated && it.isLastInGroup == false
    }

    /**
     * True when no temporary order has items, including when the list is empty.
     */
    val hasTempItems = !tempOrders.value.any {
        !it.orderItems.isNullOrEmpty()
    }

    val hasFlaggedOrder = orders.value.any {
        it.isSubscribed
    }

}
