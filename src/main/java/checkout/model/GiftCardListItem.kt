/*
 * Holds one gift card row: id, code, formatted amounts, used flag and image.
 */
package checkout.model

data class GiftCardListItem(
    val id: Int,
    val code: String,
    val amountFormatted: String,
    val remainingAmountFormatted: String,
    val alreadyUsed: Boolean
,
    val imageUrl: String)
