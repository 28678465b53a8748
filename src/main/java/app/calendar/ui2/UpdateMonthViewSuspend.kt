/*
 * Suspending form of the month-anchor choice. It picks a month from the visible week and today,
 * then scrolls the month calendar there. It runs in the caller's coroutine instead of launching
 * its own.
 */
package app.calendar.ui2

import calendarcore.firstDayOfMonth
import calendarcore.yearMonth
import calendarstate.CalendarState
import calendarstate.WeekState
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class UpdateMonthViewSuspend(
    private val calendarState: CalendarState,
    private val weekState: WeekState,
    private val todaySupplier: () -> LocalDate
) {
    suspend operator fun CoroutineScope.invoke() {
        val calendarFirst = calendarState.currentRange().month.firstDayOfMonth()
        val weekRange = weekState.currentRange().days
        // Throws if the week has no days, since first() and last() each need at least one element.
        val monthWeek = weekRange.first().date.yearMonth()
        val today = todaySupplier()
        // A week spanning two months falls back to the month of its last day
        val anchorMonth = when {
            calendarFirst.yearMonth() == today.yearMonth() && monthWeek == today.yearMonth() -> today.yearMonth()
            calendarFirst.yearMonth() == today.yearMonth() && monthWeek != today.yearMonth() -> weekRange.last().date.yearMonth()
            else -> monthWeek
        }
        calendarState.scrollTo(anchorMonth)
    }
}
