/*
 * Watches drags on the week calendar: any vertical movement raises a flag in dayState, and when
 * the drag ends with the flag raised, the flag is cleared, the month view is updated in a
 * coroutine and onExpandChange receives false. The two handlers share state only through dayState.
 */
package app.calendar.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import calendarstate.CalendarState
import calendarstate.WeekState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeekCalendarEffect(
    private val dayState: MutableIntState,
    private val dragScope: CoroutineScope,
    private val onExpandChange: (Boolean) -> Unit,
    private val monthState: CalendarState,
    private val weekState: WeekState,
    private val todayProvider: () -> LocalDate
) {
    /**
     * Suspends while listening for drags in the given pointer scope.
     */
    suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectDragGestures(
            onDragEnd = DragStartAction(
                onExpandChange = onExpandChange,

                dayState = dayState,
                monthState = monthState,
                weekState = weekState,
                todayProvider = todayProvider,
                dragScope = dragScope
            ),
            onDrag = DragChangeHandler(dayState = dayState)
        )
    }

    class DragChangeHandler(private val dayState: MutableIntState) :
        (PointerInputChange, Offset) -> Unit {
        override fun invoke(change: PointerInputChange, dragAmount: Offset) {
            // Every move is consumed, so other pointer handlers see it as already used.
            change.consume()
            // Only the vertical part matters, in either direction; horizontal-only moves leave the
            // flag as it is.
            if (dragAmount.y > 0f || dragAmount.y < 0f) {
                dayState.intValue = 1
            }
        }
    }

    class DragStartAction(
        private val onExpandChange: (Boolean) -> Unit,

        private val dayState: MutableIntState,
        private val monthState: CalendarState,
        private val weekState: WeekState,
        private val todayProvider: () -> LocalDate,
        private val dragScope: CoroutineScope
    ) : () -> Unit {
        /**
         * Nothing happens unless a vertical move set dayState to 1. This resets it to 0, so the
         * next drag starts without the flag.
         */
        override fun invoke() {
            if (dayState.intValue == 1) {
                dayState.intValue = 0
                // Launched in dragScope because the update suspends; the call below runs without
                // waiting for it to finish.
                dragScope.launch {
                    UpdateMonthViewSuspend(monthState, weekState, todayProvider)()
                }
                onExpandChange.invoke(false)
            }
        }
    }
}
