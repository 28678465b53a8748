/*
 * Store linked to an event and possibly an order, with a numeric status; id and eventId read 0
 * when absent.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderStoreDto(
    @field:SerializedName("id")
    val id: Int = 0,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("eventId")
    val eventId: Int = 0,

    @field:SerializedName("orderId")
    val orderId: Int? = null,

    @field:SerializedName("status")
    val status: Int? = null
)
