/*
 * One line of an order, with quantity, price, discount, tax and status in numeric and text form.
 */
package checkout.model

data class TransactionOrderItem(
    val name: String?,
    val size: String?,
    val quantity: Int,
    val price: Double,
    val discount: Double,
    val tax: Double,
    val chargeCreditPrice: Double,
    val orderItemStatus: Int,
    val orderItemStatusString: String?
)
