/*
 * Subscription options: whether pending orders exist, the list of periods, which may be null, and
 * the selected period.
 */
package app.checkout2

import app.models.ReducedSelectedListItemDto
import com.google.gson.annotations.SerializedName as ApiField

data class SubscriptionDto (
    @ApiField("hasPendingOrdersForSubscription") var hasPendingOrdersForSubscription: Boolean,
    @ApiField("periods") var periods: List<ReducedSelectedListItemDto>?,
    @ApiField("selectedPeriod") var selectedPeriod: ReducedSelectedListItemDto
)
