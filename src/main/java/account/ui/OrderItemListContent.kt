/*
 * Renders a column of add-on sections, each with a title, an optional required label and one
 * toggle row per add-on, followed by a size picker. Every section shares one selection list of
 * add-on ids, but each section keeps its own allowance flag. The flag is recalculated from the
 * section's maximum whenever rows are drawn or toggled. While it is true, unchecked rows stay
 * enabled; once it turns false, only rows that are already checked remain enabled. Size choice is
 * written straight into the supplied state.
 */
package account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.order2.Addon
import app.order2.AddonSection
import app.order2.OrderSize
import e8.ComposeModifiers
import e8.Holder
import app.ui2.showLabeledToggleRow
import compose.theme.ThemeDefaults
import theme.GroupTitleColor
import theme.RequiredLabelColor
import util.formatPrice

/** Allows further selections in [group] only while fewer than its maximum are selected. */
fun updateExceededState(
    group: AddonSection,
    selectedIds: SnapshotStateList<Int>,
    checkedState: MutableState<Boolean>
) {
    // With no maximum, the flag is left as it was. With a maximum of 2, one selected add-on gives
    // true and two give false.
    group.maxQuantity?.let { maxAllowed ->
        val selectedCount = group.selectedAddons(selectedIds).size
        checkedState.value = maxAllowed > selectedCount
    }
}

@Composable
fun OrderItemListContent(
    groups: List<AddonSection>,
    sizes: List<OrderSize>,
    selectedSize: MutableState<OrderSize?>,
    selectedIds: SnapshotStateList<Int>,
) {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
        groups.forEach { group ->
            val choices = remember(key1 = group.name) { mutableStateListOf<Addon>() }
            val checkedState = remember(key1 = group.name) { mutableStateOf(true) }
            // Choices are copied only on first composition; later changes to the section's add-on
            // list are not picked up while the list is non-empty.
            if (choices.isEmpty()) choices.addAll(group.addons)
            Spacer(ComposeModifiers.spacer16)
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = group.name.toString(),
                    color = GroupTitleColor,
                    textAlign = TextAlign.Start,
                    style = ThemeDefaults.defaults.bodyLarge.copy()
                )
                Spacer(modifier = Modifier.weight(1f, true))
                // A section counts as required only when its minimum is above zero; a null minimum
                // counts as zero.
                if ((group.minQuantity ?: 0) > 0) Text(
                    text = stringResource(R.string.required),
                    color = RequiredLabelColor,
                    textAlign = TextAlign.Start,
                    style = ThemeDefaults.defaults.bodyLarge
                )
            }
            choices.forEach { choice ->
                val choiceState = remember(key1 = choice.id) { mutableStateOf(choice) }
                // Recomputed per row during composition so the flag matches the selection before
                // the row reads it.
                updateExceededState(group, selectedIds, checkedState)
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val checked = selectedIds.contains(choiceState.value.id)
                    // A checked row stays enabled even when the section is full, so it can still
                    // be deselected.
                    val isEnabled = checkedState.value || selectedIds.contains(choiceState.value.id)
                    val nameText = choice.run {
                        // An up-charge add-on named Cheese priced 1.5 shows as "Cheese (+ "
                        // followed by the formatted price and ")"; a null price shows the text
                        // "null" there.
                        if (isUpCharge == true) "$name (+ ${price?.let { formatPrice(it, true) }})"
                        else "$name"
                    }
                    // Both handlers share the same selection, choice and flag states, so either
                    // one keeps the allowance flag in step.
                    showLabeledToggleRow(
                        checked = checked,
                        modifier = Modifier.fillMaxWidth(1f),
                        onCheckedChange = ItemCheckedChangeHandler(
                            selectedIds = selectedIds,
                            choiceState = choiceState,
                            checkedState = checkedState,
                            group = group
                        ),
                        onToggle = ItemUncheckedChangeHandler(
                            selectedIds = selectedIds,
                            checkedState = checkedState,
                            choiceState = choiceState,
                            group = group
                        ),
                        commonText = nameText,
                        flag = isEnabled,
                    )
                }
            }
        }
        // SizePicker reads the current size value and writes the user's pick back into the same
        // state.
        SizePicker(
            sizes = Holder(sizes),
            selectedSize = selectedSize.value,
            selectSize = { selectedSize.value = it }
        )
    }
}
