/*
 * Holds a list of GiftCards together with a code string and a message string.
 */
package checkout.model

data class SubscriptionGiftCards(
    val giftCards: List<GiftCards>,
    val code: String,
    val message: String
)
