/*
 * Subscription data: the selected period, an optional list of periods, and a flag for pending
 * orders.
 */
package checkout.model

import app.domain.ReducedSelectedListItem

data class Subscription(
    val hasPendingOrdersForSubscription: Boolean,
    val periods: List<ReducedSelectedListItem>?,
    val selectedPeriod: ReducedSelectedListItem
)
