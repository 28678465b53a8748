package app.order

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null except isRepeated and isSubscribed, which default to false. Code can
 * read those two flags directly, but a false value does not show whether it was ever supplied.
 * Every other field needs a null check.
 */
data class OrderDto(
    @field:b_2("orderId")
    val orderId: Int? = null,

    @field:b_2("eventId")
    val eventId: Int? = null,

    @field:b_2("startDate")
    val startDate: LocalDateTime? = null,

    @field:b_2("endDate")
    val endDate: LocalDateTime? = null,

    @field:b_2("storeId")
    val storeId: Int? = null,

    @field:b_2("studentId")
    val studentId: Int? = null,

    @field:b_2("groupId")
    val groupId: String? = null,

    @field:b_2("paidGroupId")
    val paidGroupId: String? = null,

    @field:b_2("pricingInfoMessage")
    val pricingInfoMessage: String? = null,

    @field:b_2("isLastInGroup")
    val isLastInGroup: Boolean? = null,

    @field:b_2("showRepeated")
    val showRepeated: Boolean? = null,

    @field:b_2("showSubscription")
    val showSubscription: Boolean? = null,

    @field:b_2("showSubscriptionLink")
    val showSubscriptionLink: Boolean? = null,

    @field:b_2("isRepeated")
    val isRepeated: Boolean = false,

    @field:b_2("isSubscribed")
    val isSubscribed: Boolean = false,

    @field:b_2("isSubscriptionDisabled")
    val isSubscriptionDisabled: Boolean? = null,

    @field:b_2("showSubscriptionHint")
    val showSubscriptionHint: Boolean? = null,

    @field:b_2("itemTypes")
    val itemTypes: List<OrderItemTypeDto>? = null,

    @field:b_2("orderItems")
    val orderItems: List<OrderedItemDetailsDto>? = null
)
