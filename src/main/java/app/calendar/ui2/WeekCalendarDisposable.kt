package app.calendar.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import calendarmodel.WeekRange
import calendarmodel.WeekState

class WeekCalendarDisposable(
    private val state: WeekState,
    private val onUpdate: (WeekRange) -> Unit,
    private val stateHolder: MutableState<WeekRange>
) : DisposableEffectResult {
    /**
     * The holder is written first, so onUpdate receives the same range the holder now holds.
     */
    override fun dispose() {
        stateHolder.value = state.range

        onUpdate.invoke(stateHolder.value)
    }
}
