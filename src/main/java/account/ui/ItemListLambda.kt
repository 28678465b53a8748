package account.ui

import app.calendar2.CalendarProfile
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.subscription.ValueChangeHandler

// Toggles the selection of [target] and puts the updated entry back at [index].
class ItemListLambda(
    private val source: SnapshotStateList<CalendarProfile>,
    private val target: CalendarProfile,
    private val index: Int,
    private val onChange: ValueChangeHandler,
) : Function1<Boolean, Unit> {

    /**
     * The Boolean argument is ignored. The new flag is always the negation of target's current
     * flag.
     */
    override fun invoke(p1: Boolean) {
        // Removing first lets the replacement land back at index. If target is absent, the list is
        // one shorter and index may exceed its size.
        source.remove(target)
        source.add(index, target.withSelected(!target.isSelected))
        onChange(source)
    }
}
