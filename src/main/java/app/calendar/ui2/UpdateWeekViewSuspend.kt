/*
 * Scrolls the week strip to today when the month calendar shows today's month, and otherwise to
 * the first day of the shown month; CalendarDragSuspend runs this before expanding.
 */
package app.calendar.ui2

import calendarcore.firstDayOfMonth
import calendarcore.yearMonth
import calendarstate.CalendarState
import calendarstate.WeekState
import java.time.LocalDate

class UpdateWeekViewSuspend(
    private val calendarState: CalendarState,
    private val weekState: WeekState,
    private val todaySupplier: () -> LocalDate
) {
    suspend operator fun invoke() {
        val calendarFirst = calendarState.currentRange().month.firstDayOfMonth()
        val today = todaySupplier()
        val anchor = when {
            today.yearMonth() == calendarFirst.yearMonth() -> today
            else -> calendarFirst
        }
        weekState.scrollTo(anchor)
    }
}
