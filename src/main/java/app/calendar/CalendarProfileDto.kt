package app.calendar

import app.models.GroupDto
import com.google.gson.annotations.SerializedName

/**
 * This is a JSON object returned to us for one profile in the calendar.
 */
data class CalendarProfileDto(
    @SerializedName("disabled") val disabled: Boolean,
    @SerializedName("selected") val isSelected: Boolean,
    @SerializedName("group") val group: GroupDto?,
    @SerializedName("text") val text: String,
    @SerializedName("value") val value: Int
)
