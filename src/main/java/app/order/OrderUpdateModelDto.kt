package app.order

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as b_2

/**
 * Fields with nullable types may be absent. eventId, storeId, studentId and both flags must always
 * be given.
 */
data class OrderUpdateModelDto(
    @b_2("id") val id: Int?,
    @b_2("eventId") val eventId: Int,
    @b_2("startDate") val startDate: LocalDateTime?,
    @b_2("endDate") val endDate: LocalDateTime?,
    @b_2("storeId") val storeId: Int,
    @b_2("studentId") val studentId: Int,
    @b_2("groupId") val groupId: String?,
    @b_2("paidGroupId") val paidGroupId: String?,
    @b_2("isRepeated") val isRepeated: Boolean,
    @b_2("isSubscribed") val isSubscribed: Boolean,
    @b_2("orderItems") val orderItems: List<OrderUpdateItemDto>?,
) {
    /**
     * An item id may be null. quantity and itemAddons must always be given.
     */
    data class OrderUpdateItemDto(
        @b_2("id") val id: Int?,
        @b_2("eventItemId") val eventItemId: Int,
        @b_2("quantity") val quantity: Int,
        @b_2("itemAddons") val itemAddons: List<Int>,
    )
}
