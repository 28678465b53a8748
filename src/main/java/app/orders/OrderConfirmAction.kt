/*
 * Returns a handler that, while the dialog is shown, calls updateDialogShow instead of leaving;
 * otherwise it navigates up one screen.
 */
package app.orders

import androidx.compose.runtime.State
import androidx.navigation.NavController

fun OrderConfirmAction(
    viewModel: OrderViewModel,
    navController: NavController,
    stateHolder: State<OrderUiState>
): () -> Unit {
    return {
        if (stateHolder.value.showDialog) {
            viewModel.updateDialogShow()
        } else {
            navController.navigateUp()
        }
    }
}
