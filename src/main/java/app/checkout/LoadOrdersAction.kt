package app.checkout

import app.cart.inCart.CartViewModelRef
import app.orders.OrdersViewModel
import kotlinx.coroutines.flow.update

// Shared adapter for bound method references; kind selects which receiver method runs.
class LoadOrdersAction(private val receiver: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        // Any kind other than 0 or 1 takes the orders branch. A receiver of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> (receiver as CheckoutViewModel).refresh()
            1 -> (receiver as CartViewModelRef).toggleFlag()
            else -> (receiver as OrdersViewModel).uiState.update { it.copy(isDialogVisible = false) }
        }
    }
}
