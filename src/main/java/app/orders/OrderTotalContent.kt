/*
 * Shows a divider and a confirm dialog labelled with the formatted total of the temporary orders;
 * confirming calls submitOrder with the navigator and the state.
 */
package app.orders

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.State
import util.formatPrice
import app.main.OrderNavigator
import app.ui2.ConfirmDialog
import androidx.compose.runtime.Composable

@Composable
fun OrderTotalContent(
    viewModel: OrderNavigator,
    stateHolder: State<OrderUiState>
) {
    HorizontalDivider()
    val state = stateHolder.value
    val tempOrders = state.tempOrders
    // Null orderItems lists count as empty.
    val allOrderItems = tempOrders.flatMap { it.orderItems ?: emptyList() }
    // Confirming is possible when there are items or the orders were changed.
    val hasChanges = allOrderItems.isNotEmpty() || tempOrders != state.orders
    // Sums each temporary order's total(); for example, orders of 3 and 2 give 5 before
    // formatting.
    val total = stateHolder.value.tempOrders.sumOf { it.total() }

    ConfirmDialog(
        false,
        { submitOrder(viewModel, stateHolder) },
        2131821057,
        arrayOf(formatPrice(total, true)),
        hasChanges
    )
}
