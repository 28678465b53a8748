/*
 * Pairs an optional list of ShoppingCart groups with their Checkout totals.
 */
package checkout.model

data class UpcomingSubscriptionOrder(
    val ordersGroup: List<ShoppingCart>?,
    val checkoutData: Checkout
)
