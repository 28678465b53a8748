/*
 * Requests the paid orders for the selected period's value, or for 0 when no period is selected,
 * and then sets the initial-load flag to false.
 */
package app.cart.paid

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cart.CartUiState

fun PaidOrdersScreenEffect(
    viewModel: PaidOrdersViewModel,
    state: State<CartUiState>,
    initialLoad: MutableState<Boolean>
) {
        viewModel.getPaidOrdersList(state.value.selectedPaidOrdersPeriod?.value ?: 0)
        initialLoad.value = false

}
