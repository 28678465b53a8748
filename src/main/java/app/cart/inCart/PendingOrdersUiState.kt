/*
 * Holds the pending-orders screen state as an immutable value. The view model replaces it through
 * copy.
 */
package app.cart.inCart

import e8.Holder
import checkout.model.ShoppingCart
import app.domain.StudentData

data class PendingOrdersUiState(
    val errorMessage: String? = null,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val pendingOrders: Holder<List<ShoppingCart>> = Holder(emptyList()),
    val selectedOrders: Holder<List<StudentData>> = Holder(emptyList()),
) {
    /**
     * Computed once at construction, so it reflects the selection given to that copy.
     */
    val hasSelection: Boolean = selectedOrders.value.isNotEmpty()
    /**
     * Rebuilt on every read by flattening each cart's students in list order. A student listed in
     * two carts appears twice.
     */
    val allOrderItems: ArrayList<StudentData>
        get() {
            val items = ArrayList<StudentData>()
            pendingOrders.value.forEach { order ->
                items.addAll(order.students)
            }
            return items
        }
}
