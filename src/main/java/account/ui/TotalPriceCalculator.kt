/*
 * Returns a price lambda computing (size retailPrice, or 0.0, plus extraTotal) times quantity,
 * e.g. (4.0 + 1.0) × 3 = 15.0, and, as a side effect, setting hasChanges for the bottom bar.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.order2.OrderSize
import app.order2.OrderedItemDetails
import e8.Holder
import kotlin.jvm.internal.Ref

@Composable
fun TotalPriceCalculator (
    basePrice: State<OrderSize?>, extraTotal: Double, selectedOption: Holder<OrderedItemDetails?>,
    selectedIndex: MutableIntState, selectedModifiers: SnapshotStateList<Int>, hasChanges: Ref.BooleanRef
): ()->Double = {
    val totalPrice = ((basePrice.value?.retailPrice ?: 0.0) + extraTotal) * selectedIndex.intValue
    val details = selectedOption.value
    // the selection counts as changed unless it matches the stored details exactly
    hasChanges.element = if (details != null) {
        // List equality is order-sensitive, so the same modifier ids in a different order count as
        // a change. A null size matches a null stored eventItemId.
        !(details.quantity == selectedIndex.intValue &&
            selectedModifiers.toList() == details.itemAddons &&
            basePrice.value?.eventItemId == details.eventItemId)
    } else {
        true
    }
    totalPrice

}
