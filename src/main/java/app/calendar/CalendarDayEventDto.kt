package app.calendar

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * This is a JSON object returned to us for one event in the calendar.
 */
data class CalendarDayEventDto(
    @SerializedName("studentId") val studentId: Int,
    @SerializedName("studentName") val studentName: String,
    @SerializedName("schoolEventName") val schoolEventName: String?,
    @SerializedName("storeId") val storeId: Int?,
    @SerializedName("eventId") val eventId: Int?,
    @SerializedName("orderId") val orderId: Int?,
    @SerializedName("totalPrice") val totalPrice: Double?,
    @SerializedName("orderItems") val orderItems: List<CalendarOrderItemDto>,
    @SerializedName("start") val start: LocalDateTime,
    @SerializedName("status") val status: Int,
    @SerializedName("isEventLocked") val isEventLocked: Boolean
)
