package app.cart.transactions

import androidx.compose.runtime.MutableState
import cart.CartUiState

/**
 * Loads the transactions of the selected period, using 0 when none is selected. Then it marks the
 * initial load as done.
 */
fun TransactionsScreenEffect(
    viewModel: TransactionsViewModel,
    state: CartUiState,
    initialLoad: MutableState<Boolean>
) {
    viewModel.getTransactions(state.selectedTransactionsPeriod?.value ?: 0)
    initialLoad.value = false
}
