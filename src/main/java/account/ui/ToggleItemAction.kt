package account.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.calendar2.CalendarProfile
import app.subscription.ValueChangeHandler

/**
 * Lambda that toggles the selection of [item]: removes the old entry, inserts the updated item
 * at [index], and calls onUpdate(items).
 */
class ToggleItemAction(
    val items: SnapshotStateList<CalendarProfile>,
    val item: CalendarProfile,
    val index: Int,
    val onUpdate: ValueChangeHandler
) : (Boolean) -> Unit {

    override fun invoke(newValue: Boolean) {
        // The old entry is removed before the insert, so index counts positions after removal and
        // must be in 0..size then. If item is absent, nothing is removed and the list grows by
        // one.
        items.remove(item)
        val updated = CalendarProfile.withSelected(
            item = item,
            selected = !item.isSelected
        )
        items.add(index, updated)
        // onUpdate receives the same SnapshotStateList object held in items.
        onUpdate.invoke(items)
    }
}
