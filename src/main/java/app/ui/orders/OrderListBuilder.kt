package app.ui.orders

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.order2.FullOrderItem
import app.order2.OrderItemType
import app.order2.OrderedItemDetails

/**
 * Lambda class to build the order list UI.
 *
 * @property items List of order items
 * @property orders List of ordered items details
 * @property title Order title string
 * @property expandedState State that shows the dialog
 * @property onItemClick Callback when item is clicked
 * @property onSearchChange Callback passed on to each order item
 */
class OrderListBuilder(
    private val items: List<OrderItemType>,
    private val orders: List<OrderedItemDetails>,
    private val title: String?,
    private val expandedState: MutableState<Boolean>,
    private val onItemClick: (FullOrderItem) -> Unit,
    private val onSearchChange: (String) -> Unit
) {
    /**
     * The null key makes items keyed by position, so inserting or removing an item moves
     * remembered state to its neighbours. Mode 0 gives every item the same null content type.
     */
    operator fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = null,
            contentType = { null },
            ) { index -> OrderItemContent(items, orders, title, expandedState, onItemClick, onSearchChange).invoke(this, index) }
    }
}
