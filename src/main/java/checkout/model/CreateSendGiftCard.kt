/*
 * Holds a gift card to send: image, amount, sender, optional recipient and note, and credit
 * totals.
 */
package checkout.model

data class CreateSendGiftCard(
    val imageUrl: String,
    val amount: Double,
    val sendType: Int?,
    val recipientEmail: String?,
    val senderName: String?,
    val senderEmail: String,
    val note: String?,
    val availableCredits: Double,
    val usedCredits: Double,
    val total: Double
)
