/*
 * Immutable state of the paid order details screen. It holds the loaded header and order data, the
 * id chosen for deletion, which confirm UI is open, and the loading, error and success flags with
 * the API message.
 */
package app.cart.paid

import checkout.model.ShoppingCartOrder
import e8.Holder

data class PaidOrderDetailsUiState(
    val studentName : String = "",
    val formattedDate : String = "",
    val paidOrdersList : Holder<List<ShoppingCartOrder>> = Holder(emptyList()),
    val studentId : Int = 0,
    val startDate : String = "",
    val selectedToDeleteOrderId : Int? = null,
    val showRepeatedOrderModal : Boolean = false,
    val showSingledOrderDialog : Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isSuccess: Boolean = false,
    val apiMessage: String? = null,
)
