/*
 * Flips the expanded flag and, in a launched coroutine, scrolls the month calendar to a month
 * derived from the visible week and today.
 */
package app.calendar.ui2

import calendarcore.firstDayOfMonth
import calendarcore.yearMonth
import calendarstate.CalendarState
import calendarstate.WeekState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

class ExpandToggle(
    private val scope: CoroutineScope,
    private val onExpandedChange: (Boolean) -> Unit,
    private val expanded: Boolean,
    private val calendarState: CalendarState,
    private val weekState: WeekState,
    private val todaySupplier: () -> LocalDate
) {
    operator fun invoke() {
        scope.launch {
            val calendarFirst = calendarState.currentRange().month.firstDayOfMonth()
            val weekDays = weekState.currentRange().days
            // first() and last() need a non-empty week; an empty days list throws
            // NoSuchElementException.
            val weekFirst = weekDays.first().date
            val monthWeek = weekFirst.yearMonth()
            val today = todaySupplier()
            // A week spanning two months falls back to the month of its last day
            val anchorMonth = when {
                // If the calendar and the week's first day are both in today's month, the calendar
                // stays on today's month. If the calendar shows any other month, the week's
                // first-day month is used.
                calendarFirst.yearMonth() == today.yearMonth() && monthWeek == today.yearMonth() -> today.yearMonth()
                calendarFirst.yearMonth() == today.yearMonth() && monthWeek != today.yearMonth() -> weekDays.last().date.yearMonth()
                else -> monthWeek
            }
            calendarState.scrollTo(anchorMonth)
        }
        // This runs as soon as launch returns, so the flag changes before the scroll finishes.
        onExpandedChange(!expanded)
    }
}
