/*
 * Draws one week-calendar day cell, marking today as selected and deriving the current-month look
 * from the shared week rather than from the cell alone.
 */
package app.calendar.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.calendar2.CalendarEvent
import app.calendar3.DayCell
import calendarmodel.Day
import calendarmodel.WeekRange
import java.time.LocalDate

class WeekCalendarContent(
    private val todayProvider: () -> LocalDate,
    private val eventsProvider: () -> List<CalendarEvent>,
    private val onDateSelected: (LocalDate) -> Unit,
    private val selectedDayState: MutableState<WeekRange>
) {
    @Composable
    operator fun BoxScope.invoke(day: Day) {
        val today = todayProvider()
        val days = selectedDayState.value.days

        val isTodayWeek = days.any { it.date == today }
        // In today's week, a cell counts when it is in today's month and that month is the month
        // of the week's first day or, checked below, its last day.
        val isCurrentMonth =
            (days.firstOrNull()?.date?.month == day.date.month && day.date.month == today.month)
        && isTodayWeek

        val isCurrentMonthNext =
            (days.lastOrNull()?.date?.month == day.date.month && day.date.month == today.month) && isTodayWeek

        // Outside today's week, cells in the last day's month count, so a week running from March
        // into April marks only its April cells.
        val isNext = days.lastOrNull()?.date?.month == day.date.month
        // Remembered per callback so the lambda stays stable.
        val onDayClick = remember(onDateSelected) { { date: LocalDate -> onDateSelected(date) } }
        DayCell(
            day,
            null,
            eventsProvider,
            isSelectedDate = day.date == today,
            isCurrentMonth = isCurrentMonth || isCurrentMonthNext || (isNext && !isTodayWeek),
            onDateSelected = onDayClick
        )
    }
}
