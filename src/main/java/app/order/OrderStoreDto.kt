package app.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * id and eventId default to 0, while orderId and status default to null.
 */
data class OrderStoreDto(
    @field:b_2("id")
    val id: Int = 0,

    @field:b_2("name")
    val name: String? = null,

    @field:b_2("eventId")
    val eventId: Int = 0,

    @field:b_2("orderId")
    val orderId: Int? = null,

    @field:b_2("status")
    val status: Int? = null
)
