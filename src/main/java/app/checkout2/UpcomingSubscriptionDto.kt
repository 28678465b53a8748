package app.checkout2

import serialization.ApiField

/**
 * transactions may be null even though hasSubscribedOrders is always present.
 */
data class UpcomingSubscriptionDto(
    @ApiField("transactions")
    val transactions: List<SubscriptionOrderDto>?,
    @ApiField("hasSubscribedOrders")
    val hasSubscribedOrders: Boolean
)
