package app.calendar.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import calendarmodel.MonthRange
import calendarmodel.MonthState

class CalendarStateDisposable(
    private val state: MonthState,
    private val onUpdate: (MonthRange) -> Unit,
    private val stateHolder: MutableState<MonthRange>
) : DisposableEffectResult {
    /**
     * The holder is written first, so onUpdate receives the same range the holder now holds.
     */
    override fun dispose() {
        stateHolder.value = state.range

        onUpdate.invoke(stateHolder.value)
    }
}
