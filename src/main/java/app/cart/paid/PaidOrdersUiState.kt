/*
 * Immutable state of the paid orders tab. orderCount is computed once at construction: orders with
 * 2 and 3 students give 5.
 */
package app.cart.paid

import checkout.model.ShoppingCart
import e8.Holder

data class PaidOrdersUiState(
    val paidOrdersList: Holder<List<ShoppingCart>> = Holder(emptyList()),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val apiMessage: String? = null
) {
    // Total number of students over all orders
    val orderCount: Int = paidOrdersList.value.flatMap { it.students }.size
}
