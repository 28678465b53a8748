package app.order2

import java.time.LocalDateTime

/**
 * One order of a student for one meal day and store, as OrderMapper builds it from OrderDto.
 * The parameter order is the one the payment-sheet copies rely on (isRepeated and isSubscribed
 * are the 14th and 15th).
 */
data class Order(
    val storeId: Int? = null,
    val eventId: Int? = null,
    val startDate: LocalDateTime? = null,
    val endDate: LocalDateTime? = null,
    val studentId: Int? = null,
    val groupId: String? = null,
    val orderId: Int? = null,
    val pricingInfoMessage: String? = null,
    val paidGroupId: String? = null,
    val isLastInGroup: Boolean? = null,
    val showRepeated: Boolean? = null,
    val showSubscriptionLink: Boolean? = null,
    val isSubscriptionDisabled: Boolean? = null,
    val isRepeated: Boolean = false,
    val isSubscribed: Boolean = false,
    val showSubscriptionHint: Boolean? = null,
    val showSubscription: Boolean? = null,
    val itemTypes: List<OrderItemType>? = null,
    val orderItems: List<OrderedItemDetails>? = null,
) {
    /** The order's id, as the edit request sends it. */
    val id: Int? get() = orderId

    /** The sum of the item lines; an item's price is per piece, as the item rows show it (quantity × price). */
    fun total(): Double = orderItems?.sumOf { (it.price ?: 0.0) * (it.quantity ?: 0) } ?: 0.0

    companion object {
        /**
         * The payment sheet's copies (app/orders/review, Java): [order] with its repeat and
         * subscription flags set; the marker and default mask of Kotlin's copy call are not used.
         */
        @JvmStatic
        fun copy(order: Order, isRepeated: Boolean, isSubscribed: Boolean, marker: Any?, mask: Int) =
            order.copy(isRepeated = isRepeated, isSubscribed = isSubscribed)
    }
}
