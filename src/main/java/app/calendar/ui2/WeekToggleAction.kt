/*
 * Launches the same week-strip scroll as UpdateWeekViewSuspend and flips the expanded flag
 * immediately, without waiting for the scroll.
 */
package app.calendar.ui2

import calendarcore.firstDayOfMonth
import calendarcore.yearMonth
import calendarstate.CalendarState
import calendarstate.WeekState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

class WeekToggleAction(
    private val scope: CoroutineScope,
    private val onExpandedChange: (Boolean) -> Unit,
    private val expanded: Boolean,
    private val calendarState: CalendarState,
    private val todaySupplier: () -> LocalDate,
    private val weekState: WeekState
) {
    operator fun invoke() {
        scope.launch {
            val calendarFirst = calendarState.currentRange().month.firstDayOfMonth()
            val today = todaySupplier()
            // The when subject is matched by equality: if today falls in the shown month, the
            // anchor is today; for any other month it is that month's first day.
            val anchor = when (today.yearMonth()) {
                calendarFirst.yearMonth() -> today
                else -> calendarFirst
            }
            weekState.scrollTo(anchor)
        }
        onExpandedChange(!expanded)
    }
}
