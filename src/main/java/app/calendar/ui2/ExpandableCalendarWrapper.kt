/*
 * Composable adapter that forwards its eight constructor values, unchanged and in the same order,
 * to CalendarContent.
 */
package app.calendar.ui2

import androidx.compose.runtime.Composable
import java.time.YearMonth as MonthRange
import com.kizitonwose.calendar.core.Week as WeekRange
import e8.Holder
import app.calendar2.CalendarEvent
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Because of the import aliases, onDayClick receives a java.time.YearMonth and onMonthChange
 * receives the calendar library's Week.
 */
class ExpandableCalendarWrapper(
    private val todaySupplier: () -> LocalDate,
    private val onDateSelected: (LocalDate) -> Unit,
    private val dayOfWeeks: Holder<List<DayOfWeek>>,
    private val expanded: Boolean,
    private val onExpandedChange: (Boolean) -> Unit,
    private val onDayClick: (MonthRange) -> Unit,
    private val onMonthChange: (WeekRange) -> Unit,
    private val itemsSupplier: () -> List<CalendarEvent>
) {
    @Composable
    operator fun invoke() {
        CalendarContent(
            todaySupplier,
            onDateSelected,
            dayOfWeeks,
            expanded,
            onExpandedChange,
            onDayClick,
            onMonthChange,
            itemsSupplier
        )
    }
}
