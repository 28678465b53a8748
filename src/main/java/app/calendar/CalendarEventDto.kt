package app.calendar

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * This is a JSON object returned to us for one event in the calendar.
 */
data class CalendarEventDto(
    @SerializedName("start") val start: LocalDateTime,
    @SerializedName("studentId") val studentId: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("isEventLocked") val isEventLocked: Boolean
)
