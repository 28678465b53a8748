package app.order

import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as b_2

/**
 * isRepeated and isSubscribed are nullable here, unlike in OrderDto, so an unset flag stays null.
 */
data class OrderNewModelDto(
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

    @field:b_2("isRepeated")
    val isRepeated: Boolean? = null,

    @field:b_2("isSubscribed")
    val isSubscribed: Boolean? = null,

    @field:b_2("orderItems")
    val orderItems: List<OrderNewItemDto>? = null
) {
    /**
     * No defaults: every item must give all three fields, and itemAddons must be a list, possibly
     * empty.
     */
    data class OrderNewItemDto(
        @field:b_2("eventItemId")
        val eventItemId: Int?,

        @field:b_2("quantity")
        val quantity: Int?,

        @field:b_2("itemAddons")
        val itemAddons: List<Int>
    )
}
