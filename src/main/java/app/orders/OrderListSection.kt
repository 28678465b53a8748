/*
 * Lays out the store strip, a label when no order is visible, and the item list of the visible
 * order.
 */
package app.orders

import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.ui2.ResourceLabel
import app.ui.orders.OrderItemList
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable

@Composable
fun OrderListSection(
    stateHolder: State<OrderUiState>,
    viewModel: OrderViewModel
) {
    // With more than one store the row starts at the left and stores are selectable with an
    // underline; a single store is centered and never highlighted.
    val showCheckbox = stateHolder.value.orderStores.size > 1
    LazyRow(
        modifier = Modifier.fillMaxWidth(1.0f),
        horizontalArrangement = if (showCheckbox) Arrangement.Start else Arrangement.Center
    ) {
        OrderListContent(stateHolder, viewModel, showCheckbox)
    }
    if (stateHolder.value.visibleOrder == null) {
        ResourceLabel(2131820980)
    }
    // With no visible order the list receives empty types and items and a null pricing message.
    OrderItemList(
        viewModel::selectItem,
        viewModel::removeItem,
        stateHolder.value.visibleOrder?.itemTypes ?: emptyList(),
        stateHolder.value.visibleOrder?.orderItems ?: emptyList(),
        stateHolder.value.visibleOrder?.pricingInfoMessage
    )
}
