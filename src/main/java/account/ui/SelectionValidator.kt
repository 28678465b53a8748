/*
 * Returns a lambda that folds over the sections when called and appends one prompt line for each
 * section with a minQuantity but no selected addons. An empty result means every section passed.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.order2.AddonSection

@Composable
fun selectionValidator(sections: List<AddonSection>,
    selectedModifiers: SnapshotStateList<Int>): ()->String = {
    sections.fold("") {
        acc, option -> val noneSelected = option.selectedAddons(selectedModifiers).isEmpty()
        val minCount = option.minQuantity
        // Only emptiness is checked, so one selected addon satisfies a section whatever its
        // minQuantity.
        if (minCount != null && noneSelected)
            "${acc}Please select $minCount option(s) for ${option.name} \n"
        else acc
    }
}
