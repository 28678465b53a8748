package app.order

import java.time.LocalDate
import com.google.gson.annotations.SerializedName as b_2

/**
 * studentId and eventId default to 0, so a zero cannot be told apart from an omitted id.
 */
data class OrderEventModelDto(
    @field:b_2("studentId")
    val studentId: Int = 0,

    @field:b_2("eventId")
    val eventId: Int = 0,

    @field:b_2("storeId")
    val storeId: Int? = null,

    @field:b_2("orderId")
    val orderId: Int? = null,

    @field:b_2("eventDateFormatted")
    val eventDateFormatted: LocalDate? = null
)
