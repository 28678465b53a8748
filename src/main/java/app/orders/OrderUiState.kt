/*
 * Holds an immutable snapshot of the order screen's state, which callers replace through copy
 * inside uiState.update. The two derived properties are computed in the constructor, so every copy
 * recomputes them from its own fields.
 */
package app.orders

import app.order2.FullOrderItem
import app.order2.Order
import app.order2.OrderProfile
import app.order2.OrderStore
import java.time.LocalDateTime

data class OrderUiState(
    val selectedStudentName: String? = null,
    val studentId: Int? = null,
    val startDate: LocalDateTime? = null,
    val selectedStudent: OrderProfile? = null,
    val visibleStore: OrderStore? = null,
    val visibleOrder: Order? = null,
    val orderId: Int? = null,
    val selectedOrderItem: FullOrderItem? = null,
    val studentList: List<OrderProfile> = listOf(),
    val orderStores: List<OrderStore> = listOf(),
    val orders: List<Order> = listOf(),
    val tempOrders: List<Order> = listOf(),
    val navigateBack: Boolean = false,
    val navigateForward: Boolean = false,
    val showSaveDialog: Boolean = false,
    val showDialog: Boolean = false,
    val showModal: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val areOrdersEmpty: Boolean = false,
    val calledOrderCount: Int = 0,
    val showPaymentAlert: Boolean = false,
    val apiResponse: String? = null,
    val allOrders: List<Order> = listOf(),
    val showMenu: Boolean = false,
    val showOrderSheet: Boolean = false,
    val noOrdersAvailable: Boolean = false,
    val isCalling: Boolean = false,
    val noNextEvent: Boolean = false,
    val noPreviousEvent: Boolean = false,
    val apiResponseShown: Boolean = false,
) {
    /**
     * Maps each profile's value to its text, and if two profiles share a value the later one wins.
     */
    val studentNames: Map<Int, String> = studentList.associate { it.value to it.text }
    /**
     * Compares the lists element by element and in order using Order.equals, so the same orders
     * reordered count as unsaved changes.
     */
    val hasUnsavedChanges: Boolean = tempOrders != orders
}
