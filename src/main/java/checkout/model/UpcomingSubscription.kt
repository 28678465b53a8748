/*
 * Holds an optional list of subscription orders and whether any subscribed orders exist.
 */
package checkout.model

data class UpcomingSubscription(
    val transactions: List<SubscriptionOrder>?,
    val hasSubscribedOrders: Boolean
)
