/*
 * Builds the item options sheet: a header for the current item above a non-scrolling layout whose
 * body lists the add-on sections and sizes and whose bottom bar is OptionsSheetContent. It owns no
 * state. The size, modifier, quantity and expanded states and the hasChanges flag come from the
 * caller and are handed to both the body and the bottom bar, so both read and write the same
 * values.
 */
package account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import app.order2.AddonSection
import app.order2.FullOrderItem
import app.order2.OrderSize
import app.order2.OrderedItemDetails
import e8.Holder
import app.ui.components.SheetLayout
import kotlin.jvm.internal.Ref

@Composable
fun OptionsModalSheet(
    group: Holder<FullOrderItem?>,
    onDismiss: () -> Unit,
    sections: List<AddonSection>,
    sizes: List<OrderSize>,
    getGroup: MutableState<OrderSize?>,
    selectedModifiers: SnapshotStateList<Int>,
    hasChanges: Ref.BooleanRef,
    totalPrice: () -> Double,
    selectedOption: Holder<OrderedItemDetails?>,
    isExpanded: MutableState<Boolean>,
    selectedIndex: MutableIntState,
    onDone: (Holder<OrderedItemDetails>) -> Unit,
    extraTotal: Double,
) {
    Column {
        OptionsSheetHeader(Holder(group.value), onDismiss)
        // The bottom bar's arguments are positional and follow OptionsSheetContent's parameter
        // order, with getGroup landing in its basePrice slot, so reordering either list means
        // editing both.
        SheetLayout(
            scrollable = false,
            contentPadding = PaddingValues(bottom = 16.dp),
            content = { AddonSectionsList(sections, sizes, getGroup, selectedModifiers) },
            bottomBar = {
                OptionsSheetContent(
                    hasChanges, totalPrice, sections, selectedOption, selectedModifiers, isExpanded,
                    selectedIndex, onDone, getGroup, group, extraTotal, onDismiss
                )
            },
        )
    }
}
