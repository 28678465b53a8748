/*
 * Chooses between a one-row week strip and a full month calendar for an AnimatedContent
 * transition, driven by the expanded flag. Both layouts share the same WeekState and
 * CalendarState, so a gesture in one layout can scroll the other before the flag flips. In the
 * month layout, CalendarDragSuspend records a vertical drag in expandedState; when the drag is
 * released it scrolls the week state and asks for expansion. The week layout hands its gestures to
 * WeekCalendarEffect.
 */
package app.calendar.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import calendarcore.DayPosition
import calendarstate.CalendarState
import calendarstate.WeekRange
import calendarstate.WeekState
import calendarui.DayCell
import calendarui.HorizontalCalendar
import calendarui.listRow
import kotlinx.coroutines.CoroutineScope
import app.calendar2.CalendarEvent
import java.time.LocalDate

class AnimatedCalendarContent(
    private val weekState: WeekState,
    private val calendarState: CalendarState,
    private val expandedState: MutableIntState,
    private val scope: CoroutineScope,
    private val onExpandedChange: (Boolean) -> Unit,
    private val todaySupplier: () -> LocalDate,
    private val itemsSupplier: () -> List<CalendarEvent>,
    private val onDateSelected: (LocalDate) -> Unit,
    private val compositionKey: Int,
    private val weekItems: MutableState<WeekRange?>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(expanded: Boolean) {
        if (expanded) {
            // The key is Unit, so the gesture coroutine is not restarted on recomposition and
            // keeps the objects it captured when it first started.
            val modifier = Modifier.pointerInput(Unit, WeekCalendarEffect(
                    onExpandedChange,
                    weekState = weekState,
                    calendarState = calendarState,
                    expandedState = expandedState,
                    todaySupplier = todaySupplier,
                    scope = scope
                ))
            // Keeps one supplier lambda across recompositions and replaces it only when weekState
            // changes, so listRow gets a stable argument.
            val weekStateSupplier = remember(weekState) { { weekState } }
            listRow(modifier, weekStateSupplier, false, null, content = WeekCalendarContent(
                todaySupplier,
                itemsSupplier,
                onDateSelected,
                compositionKey,
                weekItems
            ))
        } else {
            // The same expandedState instance goes to both gesture handlers, so the drag flag is
            // shared between the two layouts.
            val modifier = Modifier.pointerInput(Unit) {
                with(CalendarDragSuspend(
                    expandedState,
                    scope,
                    onExpandedChange,
                    calendarState,
                    todaySupplier,
                    weekState
                )) { invoke() }
            }
            val calendarStateSupplier = remember(calendarState) { { calendarState } }
            HorizontalCalendar(modifier, calendarStateSupplier, false, null) { day ->
                val today = todaySupplier()
                val onDayClick = remember(onDateSelected) { { date: LocalDate -> onDateSelected(date) } }
                DayCell(
                    day = day,
                    weekIndex = null,
                    itemsSupplier = itemsSupplier,
                    isToday = day.date == today,
                    isCurrentMonth = day.position == DayPosition.MonthDate,
                    onDateSelected = onDayClick
                )
            }
        }
    }
}
