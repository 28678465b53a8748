/*
 * Gson-mapped payload for updating an order: its event, store and student, optional start and end
 * dates, group ids, repeat and subscription flags, and its line items. Order and item ids are
 * nullable, while eventId, storeId and studentId must always be present.
 */
package app.order

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

data class OrderUpdateModelDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("eventId") val eventId: Int,
    @SerializedName("startDate") val startDate: LocalDateTime?,
    @SerializedName("endDate") val endDate: LocalDateTime?,
    @SerializedName("storeId") val storeId: Int,
    @SerializedName("studentId") val studentId: Int,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("paidGroupId") val paidGroupId: String?,
    @SerializedName("isRepeated") val isRepeated: Boolean,
    @SerializedName("isSubscribed") val isSubscribed: Boolean,
    @SerializedName("orderItems") val orderItems: List<OrderUpdateItemDto>?,
) {
    /**
     * One line item: an event item, a quantity and addon ids. itemAddons is non-null, so an item
     * without addons carries an empty list.
     */
    data class OrderUpdateItemDto(
        @SerializedName("id") val id: Int?,
        @SerializedName("eventItemId") val eventItemId: Int,
        @SerializedName("quantity") val quantity: Int,
        @SerializedName("itemAddons") val itemAddons: List<Int>,
    )
}
