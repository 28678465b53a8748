/*
 * Total price of a subscription order and its optional formatted payment date.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class SubscriptionOrderDto (
    @ApiField("totalPrice") var totalPrice: Double,
    @ApiField("paymentDateFormatted") var paymentDateFormatted: String?
)
