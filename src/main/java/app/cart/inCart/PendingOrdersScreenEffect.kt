/*
 * Effect body that loads pending orders for the selected period with the selected ids, then resets
 * the cart view model, but only when the cart state holds a selected period.
 */
package app.cart.inCart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cart.CartUiState
import cart.CartViewModel
import kotlinx.coroutines.CoroutineScope

class PendingOrdersScreenEffect(private val pendingOrders: State<CartUiState>, private val navigator: PendingOrdersViewModel, private val selectedIds: List<Int>, private val screenHandler: CartViewModel, private val loadingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pendingOrders.value.selectedPendingOrdersPeriod?.let { period ->
            navigator.getPendingOrders(period.value, selectedIds)
            screenHandler.resetState()
        }
        // This line sits outside the let, so loading also ends when no period is selected.
        loadingState.value = false
    }
}
