/*
 * Save action: closes the order sheet if it is open, flips the save dialog flag, then passes the
 * navigator and state to submitOrder.
 */
package app.orders

import androidx.compose.runtime.State
import app.main.OrderNavigator

class OrderStateUpdater(
    private val viewModel: OrderViewModel,
    private val state: State<OrderUiState>,
    private val navigator: OrderNavigator
) : () -> Unit {
    override fun invoke() {
        if (state.value.showOrderSheet) {
            viewModel.toggleOrderSheet()
        }
        viewModel.toggleEditMode()
        submitOrder(navigator, state)
    }
}
