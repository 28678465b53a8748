/*
 * Gift card data: id, code, available amount and an optional message.
 */
package checkout.model

data class SelectedGiftCard(
    val id: Int,
    val message: String?,
    val availableAmount: Double,
    val code: String
)
