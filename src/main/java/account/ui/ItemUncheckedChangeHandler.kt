/*
 * Adds or removes one add-on's id in the shared selection according to the checked value it
 * receives, then recomputes the section's allowance flag. Unlike the membership-based toggle, this
 * handler adds only when checked is true and the section still allows picks.
 */
package account.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.order2.Addon
import app.order2.AddonSection

class ItemUncheckedChangeHandler(
        selectedIds: SnapshotStateList<Int>,
        checkedState: MutableState<Boolean>,
        choiceState: MutableState<Addon>,
        group: AddonSection
): (Boolean) -> Unit {
    private val selectedIds: SnapshotStateList<Int>
    private val checkedState: MutableState<Boolean>
    private val choiceState: MutableState<Addon>
    private val group: AddonSection
    override fun invoke(checked: Boolean) {
        if (checked) {
            if (checkedState.value) {
                // The add is skipped when the flag is false or the id is null, so a full section
                // ignores new checks.
                choiceState.value.id?.let { selectedIds.add(it) }
            }
        } else {
            // The id may be null here; removing null from an Int list finds no element and leaves
            // the list unchanged.
            selectedIds.remove(choiceState.value.id)
        }
        updateExceededState(group, selectedIds, checkedState)
    }

    init {
        this.selectedIds = selectedIds
        this.checkedState = checkedState
        this.choiceState = choiceState
        this.group = group
    }
}
