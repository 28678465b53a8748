/*
 * Builds one ordered item from the current size, quantity and add-on selections and passes it to
 * the callback inside a new Holder. Each call reads every state's current value, so it reflects
 * the latest user choices. Size fields take precedence over the stored item's, and a new result
 * always has a null id.
 */
package account.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.order2.FullOrderItem
import app.order2.OrderSize
import app.order2.OrderedItemDetails
import e8.Holder
import app.orderstatus.OrderStatus
import app.orders.review.ReviewOrdersCallbacks

class OrderItemDetailsBuilder(
    private val onResult: (Holder<OrderedItemDetails>) -> Unit,
    private val sizeState: MutableState<OrderSize?>,
    private val itemHolder: Holder<OrderedItemDetails>,
    private val basePrice: Double,
    private val optionsHolder: Holder<FullOrderItem>,
    private val selectedIdsState: SnapshotStateList<Int>,
    private val quantityState: MutableIntState
): () -> Unit {

    override fun invoke() {
        val selectedSize = sizeState.value
        // Per-item price is the size's retail price plus the base price; for example, a 2.5 size
        // on a 10.0 base gives 12.5, and no size selected gives 10.0.
        val pricePerItem = (selectedSize
            ?.retailPrice ?: 0.0) + basePrice
        val currentItem = itemHolder.value
        // Falls back from the chosen size's name to the stored item's formatted size, then to an
        // empty string.
        val itemSizeFormatted = selectedSize?.name
            ?: currentItem?.itemSizeFormatted ?: ""
        // The result is cast to String, so any other return type throws ClassCastException here.
        val addonsFormatted = ReviewOrdersCallbacks(optionsHolder, selectedIdsState, itemSizeFormatted, 1).invoke() as String
        val itemResult = OrderedItemDetails(
            id = null,
            index = currentItem?.index,
            eventItemId = selectedSize?.eventItemId,
            price = pricePerItem,
            quantity = quantityState.intValue,
            status = currentItem?.status
                ?: OrderStatus.Pending.ordinal,
            itemName = "${optionsHolder.value?.itemName}",
            itemAddons = selectedIdsState.toMutableList(),
            itemAddonsFormatted = addonsFormatted,
            itemSizeFormatted = itemSizeFormatted
        )
        // The result is handed back wrapped; the existing itemHolder is not modified here.
        onResult(Holder(itemResult))
    }
}
