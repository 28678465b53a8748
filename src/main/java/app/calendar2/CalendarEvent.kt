package app.calendar2

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; the date is a LocalDate with no time of day.
 */
@Parcelize
data class CalendarEvent(
    val start: LocalDate, // Start date of the event
    val studentId: Int, // Represents the ID of the Student
    val status: Int, // Represents the status of the order
    val isEventLocked: Boolean // Represents the locked state of the event
): Parcelable
