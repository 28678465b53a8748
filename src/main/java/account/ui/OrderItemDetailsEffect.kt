package account.ui

import app.order2.OrderedItemDetails
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import e8.Holder
import kotlinx.coroutines.CoroutineScope

/**
 * Initializes [selectedIds] and [quantityHolder] from [itemState].
 * If [selectedIds] is empty, populates it with item addons.
 * Sets quantity from [OrderedItemDetails.quantity] or defaults to 1.
 */
suspend fun CoroutineScope.OrderItemDetailsEffect(
    selectedIds: SnapshotStateList<Int>,
    itemState: Holder<OrderedItemDetails>,
    quantityHolder: MutableIntState
) {
    // Only fill when empty, so selections already in the list are kept and not replaced by the
    // item's saved addons.
    if (selectedIds.isEmpty()) {
        selectedIds.addAll(itemState.value?.itemAddons ?: emptyList())
    }
    // Quantity is overwritten on every run; a missing item or quantity resets it to 1.
    quantityHolder.intValue = itemState.value?.quantity ?: 1
}
