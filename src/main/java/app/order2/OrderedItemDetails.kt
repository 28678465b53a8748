/*
 * Holds one ordered item's price, quantity, status, addon ids and preformatted addon and size
 * text.
 */
package app.order2

data class OrderedItemDetails(
    val id: Int?,
    val index: Int?,
    val eventItemId: Int?,
    val price: Double?,
    val quantity: Int?,
    val status: Int,
    val itemName: String,
    val itemAddons: List<Int>,
    val itemAddonsFormatted: String?,
    val itemSizeFormatted: String?,
)
