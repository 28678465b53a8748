package app.orders

import app.order2.Order
import app.order2.OrderProfile
import e8.Holder
import java.time.LocalDateTime

/**
 * What the order screen hands to the review screen through OrderNavigator: the saved and the
 * edited orders of one student and day, and the school-programme alert text.
 */
data class OrderListState(
    val orders: Holder<List<Order>> = Holder(emptyList()),
    val tempOrders: Holder<List<Order>> = Holder(emptyList()),
    val student: Holder<OrderProfile?> = Holder(null),
    val startDate: Holder<LocalDateTime?> = Holder(null),
    val isSubscription: Boolean = false,
    val isNewOrder: Boolean = false,
    val hasOrders: Boolean = false,
    val labelText: String? = null,
)
