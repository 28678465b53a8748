package checkout.model

import checkout.common.SubscriptionPeriod

/**
 * periods may be null, yet selectedPeriod is always non-null.
 */
data class Subscription(
    val hasPendingOrdersForSubscription: Boolean,
    val periods: List<SubscriptionPeriod>?,
    val selectedPeriod: SubscriptionPeriod
)
