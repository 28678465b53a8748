/*
 * Lists upcoming subscription orders, with a flag that says whether any subscribed orders exist.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class UpcomingSubscriptionDto(
    @ApiField("transactions")
    val transactions: List<SubscriptionOrderDto>?,
    @ApiField("hasSubscribedOrders")
    val hasSubscribedOrders: Boolean
)
