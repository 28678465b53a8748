/*
 * Serves as a disposable-effect body for the week calendar: each call ignores its scope and
 * returns a fresh WeekCalendarDisposable, so the work happens only when the effect is disposed.
 */
package app.calendar.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.kizitonwose.calendar.core.Week as WeekRange
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState as WeekState

class DisposableEffectFactory(
    private val state: WeekState,
    private val onUpdate: (WeekRange) -> Unit,
    private val stateHolder: MutableState<WeekRange>
) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        WeekCalendarDisposable(state, onUpdate, stateHolder)
}
