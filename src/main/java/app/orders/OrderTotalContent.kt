package app.orders

import U.k0_2
import X.f0_2
import app.main.OrderNavigator
import app.ui2.ConfirmDialog
import androidx.compose.runtime.Composable

@Composable
fun OrderTotalContent(
    viewModel: OrderNavigator,
    stateHolder: f0_2<OrderUiState>
) {
    k0_2.a()
    val state = stateHolder.value
    val tempOrders = state.tempOrders
    // Orders with null orderItems count as having no items.
    val allOrderItems = tempOrders.flatMap { it.orderItems ?: emptyList() }
    // Confirming is possible when there are items or the orders were changed.
    val hasChanges = allOrderItems.isNotEmpty() || tempOrders != state.orders
    // The total sums tempOrders, the same list checked for changes, not the saved orders.
    val total = stateHolder.value.tempOrders.sumOf { it.total() }

    ConfirmDialog(
        false,
        OrderActionHandler(viewModel, 0, stateHolder),
        2131821057,
        arrayOf(C.c1_2.B(total, true)),
        hasChanges
    )
}
