/*
 * Turns a vertical drag on the month calendar into a request to switch to the week view. The drag
 * callback only records movement in the shared int state. The end callback acts on that state once
 * and then resets it to 0, so each gesture can trigger at most one switch. A purely horizontal
 * drag leaves the state at 0 and does nothing.
 */
package app.calendar.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope
import calendarstate.CalendarState
import calendarstate.WeekState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

class CalendarDragSuspend(
    private val state: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val onExpandedChange: (Boolean) -> Unit,
    private val calendarState: CalendarState,
    private val todaySupplier: () -> LocalDate,
    private val weekState: WeekState
) {
    suspend operator fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragEnd = {
                if (state.intValue == 1) {
                    // The week scroll is launched in the outer scope, and onExpandedChange fires
                    // without waiting for it.
                    coroutineScope.launch { UpdateWeekViewSuspend(calendarState, weekState, todaySupplier)() }
                    onExpandedChange(true)
                }
                state.intValue = 0
            },
            onDrag = { change, dragAmount ->
                change.consume()
                val drag = dragAmount.y
                // Any vertical movement marks the calendar as dragged
                if (drag > 0 || drag < 0) state.intValue = 1
            }
        )
    }
}
