package app.main

import androidx.lifecycle.ViewModel
import app.order2.Order
import app.order2.OrderProfile
import app.orders.OrderListState
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.time.LocalDateTime

/**
 * Shared between the order screen and the review screen: the order screen submits its orders
 * here, the review screen reads them.
 */
class OrderNavigator : ViewModel() {

    val state = MutableStateFlow(OrderListState())

    fun submitOrders(orders: List<Order>, tempOrders: List<Order>, user: OrderProfile?, startDate: LocalDateTime?) {
        state.update {
            it.copy(
                orders = Holder(orders),
                tempOrders = Holder(tempOrders),
                student = Holder(user),
                startDate = Holder(startDate)
            )
        }
    }

    /** The order screen is done: its orders wait for review. */
    fun finish() {
        state.update { it.copy(hasOrders = true, isNewOrder = true) }
    }

    /** Another student is chosen: the handed-over orders no longer apply. */
    fun select() {
        state.update { it.copy(hasOrders = false) }
    }

    /** Drops the handed-over orders. */
    fun closeOrders() {
        state.value = OrderListState()
    }

    /** An empty alert (none for these dates) clears the label. */
    fun setSchoolProgramAlertText(text: String) {
        state.update { it.copy(labelText = text.ifEmpty { null }) }
    }
}
