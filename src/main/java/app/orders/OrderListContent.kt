package app.orders

import X.f0_2
import app.subscription.ItemAccessor
import app.ui.calendar.CalendarListKeySelector
import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.OrderListContent(
    stateHolder: f0_2<OrderUiState>,
    viewModel: OrderViewModel,
    selectable: Boolean
) {
    val items = stateHolder.value.orderStores
    // Count, keys and content types all come from the one list read above, so they stay in step.
    items(
        count = items.size,
        key = CalendarListKeySelector(2, items),
        contentType = ItemAccessor(1, items),
    ) { index ->
        OrderItemContent(items, index, viewModel, selectable, stateHolder)
    }
}
