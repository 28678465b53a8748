package app.checkout2

import app.models.ReducedSelectedListItemDto
import serialization.ApiField

/**
 * periods may be null, yet selectedPeriod is declared non-null.
 */
data class SubscriptionDto (
    @ApiField("hasPendingOrdersForSubscription") var hasPendingOrdersForSubscription: Boolean,
    @ApiField("periods") var periods: List<ReducedSelectedListItemDto>?,
    @ApiField("selectedPeriod") var selectedPeriod: ReducedSelectedListItemDto
)
