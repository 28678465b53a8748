/*
 * On disposal, saves the week calendar's first visible week into the shared holder and then passes
 * that stored week to the update callback.
 */
package app.calendar.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.core.Week as WeekRange
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState as WeekState

class WeekCalendarDisposable(
    private val state: WeekState,
    private val onUpdate: (WeekRange) -> Unit,
    private val stateHolder: MutableState<WeekRange>
) : DisposableEffectResult {
    override fun dispose() {
        stateHolder.value = state.firstVisibleWeek

        onUpdate.invoke(stateHolder.value)
    }
}
