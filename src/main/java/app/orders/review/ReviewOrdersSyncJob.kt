/*
 * Copies the order list state into the view model's review state: orders, temp orders, student,
 * start date, and the new-order and subscription flags. All values are read first, then applied in
 * one update, with orders, temp orders and student wrapped in Holder.
 */
package app.orders.review

import androidx.compose.runtime.State
import e8.Holder
import app.orders.OrderListState
import kotlinx.coroutines.flow.update

private class ReviewOrdersSyncJob(
    private val viewModel: ReviewOrdersViewModel,
    private val uiState: State<OrderListState>
) : () -> Unit {
    override fun invoke() {
        val orders = uiState.value.orders.value
        val tempOrders = uiState.value.tempOrders.value
        val student = uiState.value.student.value
        val startDate = uiState.value.startDate.value
        val isSubscription = uiState.value.isSubscription
        val isNewOrder = uiState.value.isNewOrder
        // update reruns the lambda if the flow changes concurrently, so the copy always starts
        // from the latest state.
        viewModel.state.update { state ->
            state.copy(
                orders = Holder(orders),
                tempOrders = Holder(tempOrders),
                startDate = startDate,
                student = Holder(student),
                isNewOrder = isNewOrder,
                isSubscription = isSubscription
            )
        }
    }
}
