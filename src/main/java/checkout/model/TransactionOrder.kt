/*
 * Groups one order's items with optional store, date and student labels.
 */
package checkout.model

data class TransactionOrder(
    val storeName: String?,
    val dateFormatted: String?,
    val studentFirstName: String?,
    val orderItems: List<TransactionOrderItem>
)
