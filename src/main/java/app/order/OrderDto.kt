/*
 * Gson-mapped order read model: ids for the order, event, store and student, a start/end date
 * range, group ids, a pricing message, display flags and two nested lists, item types (each
 * holding full items) and ordered item details. Every property has a default, so Kotlin also emits
 * a parameterless constructor, and keys missing from the JSON keep those defaults.
 */
package app.order

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * Only isRepeated and isSubscribed are non-null with false as default; every other flag is
 * nullable, so an absent showRepeated stays null rather than reading as false.
 */
data class OrderDto(
    @field:SerializedName("orderId")
    val orderId: Int? = null,

    @field:SerializedName("eventId")
    val eventId: Int? = null,

    @field:SerializedName("startDate")
    val startDate: LocalDateTime? = null,

    @field:SerializedName("endDate")
    val endDate: LocalDateTime? = null,

    @field:SerializedName("storeId")
    val storeId: Int? = null,

    @field:SerializedName("studentId")
    val studentId: Int? = null,

    @field:SerializedName("groupId")
    val groupId: String? = null,

    @field:SerializedName("paidGroupId")
    val paidGroupId: String? = null,

    @field:SerializedName("pricingInfoMessage")
    val pricingInfoMessage: String? = null,

    @field:SerializedName("isLastInGroup")
    val isLastInGroup: Boolean? = null,

    @field:SerializedName("showRepeated")
    val showRepeated: Boolean? = null,

    @field:SerializedName("showSubscription")
    val showSubscription: Boolean? = null,

    @field:SerializedName("showSubscriptionLink")
    val showSubscriptionLink: Boolean? = null,

    @field:SerializedName("isRepeated")
    val isRepeated: Boolean = false,

    @field:SerializedName("isSubscribed")
    val isSubscribed: Boolean = false,

    @field:SerializedName("isSubscriptionDisabled")
    val isSubscriptionDisabled: Boolean? = null,

    @field:SerializedName("showSubscriptionHint")
    val showSubscriptionHint: Boolean? = null,

    @field:SerializedName("itemTypes")
    val itemTypes: List<OrderItemTypeDto>? = null,

    @field:SerializedName("orderItems")
    val orderItems: List<OrderedItemDetailsDto>? = null
)
