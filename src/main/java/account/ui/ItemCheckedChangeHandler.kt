/*
 * Toggles one add-on's id in a shared selection list when its checkbox changes, then recomputes
 * whether the add-on's section may accept more picks. The toggle follows the id's current
 * membership and not the incoming checked value, so one handler serves both directions.
 */
package account.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.order2.Addon
import app.order2.AddonSection

internal class ItemCheckedChangeHandler(
    selectedIds: SnapshotStateList<Int>,
    choiceState: MutableState<Addon>,
    checkedState: MutableState<Boolean>,
    group: AddonSection
) : (Boolean) -> Unit {
    private val selectedIds: SnapshotStateList<Int>
    private val choiceState: MutableState<Addon>
    private val checkedState: MutableState<Boolean>
    private val group: AddonSection
    override fun invoke(checked: Boolean) {
        val idToToggle: Int? = choiceState.value.id
        // An id already selected is always removed, even when the section is at its maximum, so
        // the user can always deselect.
        if (idToToggle != null && selectedIds.contains(idToToggle)) {
            selectedIds.remove(idToToggle)
        } else if (checkedState.value && idToToggle != null) {
            selectedIds.add(idToToggle)
        }
        // Runs after every change so the flag tracks the new selection count.
        updateExceededState(group, selectedIds, checkedState)
    }

    init {
        this.selectedIds = selectedIds
        this.choiceState = choiceState
        this.checkedState = checkedState
        this.group = group
    }
}
