/*
 * Data holder for one ordered item: its price, quantity and integer status, plus a name and two
 * optional formatted display strings.
 */
package checkout.model

data class OrderItem(
    val price: Double,
    val quantity: Int,
    val status: Int,
    val itemName: String,
    val itemAddonsFormatted: String?,
    val itemSizeFormatted: String?
)
