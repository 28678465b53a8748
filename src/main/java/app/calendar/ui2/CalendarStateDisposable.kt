/*
 * When the effect is disposed, stores the month calendar's first visible month in the shared
 * holder, then hands that stored value to the update callback.
 */
package app.calendar.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.core.CalendarMonth as MonthRange
import com.kizitonwose.calendar.compose.CalendarState as MonthState

class CalendarStateDisposable(
    private val state: MonthState,
    private val onUpdate: (MonthRange) -> Unit,
    private val stateHolder: MutableState<MonthRange>
) : DisposableEffectResult {
    override fun dispose() {
        stateHolder.value = state.firstVisibleMonth

        onUpdate.invoke(stateHolder.value)
    }
}
