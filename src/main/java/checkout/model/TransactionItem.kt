/*
 * Flat transaction entry holding an id, type code, title and total.
 */
package checkout.model

data class TransactionItem(
    val id: Int,
    val type: Int,
    val title: String,
    val totalPrice: Double
)
