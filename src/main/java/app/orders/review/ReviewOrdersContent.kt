/*
 * Compose content for order review: a label followed by either one order's details or a list of
 * orders, chosen by whether the shared state reports multiple temp orders. The single-order branch
 * writes the picked order into the view model during composition, then renders details from the
 * state's selectedOrder and selectedItem. The list branch wires item taps back to the view model.
 * ReviewOrdersStateContent renders whatever composable its State currently holds.
 */
package app.orders.review

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.orders.OrderListState
import app.order.ui.OrderList
import app.order.ui.showLabelText
import app.order.ui.showOrderDetails

internal class ReviewOrdersContent(private val viewModel: ReviewOrdersViewModel, private val ordersState: State<OrderListState>, private val state: State<ReviewOrdersSharedUiState>) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(horizontal = 8.dp)) {
            showLabelText(ordersState.value.labelText)
            when {
                state.value.hasMultipleTempOrders.not() -> {
                    // Orders with a null or empty orderItems map to null, so the result is the
                    // first order with items, or null when none has any.
                    val order = state.value.tempOrders.value.firstNotNullOfOrNull {
                        if (it.orderItems.isNullOrEmpty().not()) {
                            it
                        } else {
                            null
                        }
                    }

                    // Select the first temp order that has items
                    viewModel.selectedOrder = order

                    showOrderDetails(
                        state.value.selectedOrder.value,
                        state.value.selectedItem,
                        viewModel::reviewedOrderId,
                        viewModel::filterReviewItems
                    )
                }

                else -> {
                    // Orders without items are left out of the list.
                    val list = state.value.tempOrders.value.filter { it.orderItems.isNullOrEmpty().not() }
                    // Stores fall back to an empty list when the student or its data is null.
                    OrderList(list, state.value.student.value?.data?.stores ?: emptyList(), viewModel::selectedItem, { order, item ->
                        viewModel.selectedOrder = order
                        viewModel.toggleShowTotals()
                    }
                    )
                }
            }

        }
    }
}

private class ReviewOrdersStateContent(private val content: State<@Composable () -> Unit>) {
    @Composable
    operator fun invoke() {
        content.value()
    }
}
