/*
 * Identifies an order for one student and event, with optional store, order id and event date;
 * studentId and eventId read 0, not null, when absent.
 */
package app.order

import java.time.LocalDate
import com.google.gson.annotations.SerializedName

data class OrderEventModelDto(
    @field:SerializedName("studentId")
    val studentId: Int = 0,

    @field:SerializedName("eventId")
    val eventId: Int = 0,

    @field:SerializedName("storeId")
    val storeId: Int? = null,

    @field:SerializedName("orderId")
    val orderId: Int? = null,

    @field:SerializedName("eventDateFormatted")
    val eventDateFormatted: LocalDate? = null
)
