/*
 * Describes a new order by event, date range, store, student and repeat and subscription flags,
 * with items that point at event items by id.
 */
package app.order

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

data class OrderNewModelDto(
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

    @field:SerializedName("isRepeated")
    val isRepeated: Boolean? = null,

    @field:SerializedName("isSubscribed")
    val isSubscribed: Boolean? = null,

    @field:SerializedName("orderItems")
    val orderItems: List<OrderNewItemDto>? = null
) {
    /**
     * Each item pairs an event item id with a quantity and a list of addon ids; no parameter has a
     * default, so code that builds one must pass all three.
     */
    data class OrderNewItemDto(
        @field:SerializedName("eventItemId")
        val eventItemId: Int?,

        @field:SerializedName("quantity")
        val quantity: Int?,

        @field:SerializedName("itemAddons")
        val itemAddons: List<Int>
    )
}
