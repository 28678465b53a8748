/*
 * Adds one lazy item per entry in orderStores, keyed by store id and drawn by OrderItemContent.
 */
package app.orders

import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.OrderListContent(
    stateHolder: State<OrderUiState>,
    viewModel: OrderViewModel,
    selectable: Boolean
) {
    val items = stateHolder.value.orderStores
    // Lazy lists require distinct keys, so two stores sharing an id fail at layout.
    items(
        count = items.size,
        key = { items[it].id },
        contentType = { null },
    ) { index ->
        OrderItemContent(items, index, viewModel, selectable, stateHolder)
    }
}
