package app.orders

import X.f0_2
import j2.k_2

fun OrderConfirmAction(
    viewModel: OrderViewModel,
    navController: k_2,
    stateHolder: f0_2<OrderUiState>
): () -> Unit {
    return {
        // While a dialog is showing, the press goes to updateDialogShow instead of navigating.
        if (stateHolder.value.showDialog) {
            viewModel.updateDialogShow()
        } else {
            navController.p()
        }
    }
}
