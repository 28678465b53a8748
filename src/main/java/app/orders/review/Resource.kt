package app.orders.review

import app.order2.Order
import app.order2.OrderedItemDetails

/** Puts an item chosen in the options sheet into the selected order of the edited orders. */
class Resource {

    fun addItemToOrders(item: OrderedItemDetails, tempOrders: List<Order>, selectedOrder: Order?): List<Order> =
        tempOrders.map { order ->
            if (order.eventId != selectedOrder?.eventId) order
            else order.copy(orderItems = (order.orderItems ?: emptyList()).filterNot { it.itemName == item.itemName } +
                listOfNotNull(item.takeIf { (it.quantity ?: 0) > 0 }))
        }
}
