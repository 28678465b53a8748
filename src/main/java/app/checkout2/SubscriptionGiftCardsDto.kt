/*
 * Gift cards offered for a subscription, returned with a code and a message string.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class SubscriptionGiftCardsDto (
    @ApiField("giftCards") var giftCards: List<GiftCardsDto>,
    @ApiField("code") var code: String,
    @ApiField("message") var message: String
)
