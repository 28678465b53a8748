package app.calendar.ui2

import calendarmodel.MonthState
import calendarmodel.WeekState
import calendarutil.toFirstOfMonth
import calendarutil.toYearMonth
import java.time.LocalDate

/**
 * When [forward] is set the week calendar is scrolled, otherwise the month calendar.
 */
class NextMonthSwipe(
    private val forward: Boolean,
    private val weekState: WeekState,
    private val monthState: MonthState
) {
    /**
     * The new month is counted from the last day of the visible week, as the first day may
     * belong to the month before the one mostly shown.
     */
    suspend operator fun invoke() {
        if (forward) {
            val month = weekState.range.days.last().date.toYearMonth().plusMonths(1)
            var firstDay = month.toFirstOfMonth()
            // When the target month is the current month, jump to today instead of the 1st so the
            // week holding today is shown.
            if (firstDay.toYearMonth() == LocalDate.now().toYearMonth()) firstDay =
                LocalDate.now()
            weekState.scrollTo(firstDay)
        } else {
            val month = monthState.range.yearMonth.plusMonths(1)

            monthState.scrollTo(month)
        }
    }
}
