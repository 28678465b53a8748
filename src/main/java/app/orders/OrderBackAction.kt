/*
 * Builds the back handler for the orders screen: updateDialogShow always runs first, then exactly
 * one outcome follows.
 */
package app.orders

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.main.OrderNavigator
import kotlinx.coroutines.launch

fun OrderBackAction(
    viewModel: OrderViewModel,
    navController: NavController,
    stateHolder: State<OrderUiState>,
    schoolAlertSink: OrderNavigator,
    navigator: MutableIntState
): () -> Unit {
    return {
        viewModel.updateDialogShow()
        // Order matters: navigateBack wins over navigateForward, navigateUp runs only when neither
        // is set and loading has finished, and while loading the orders are closed and the order
        // at the navigator's current index is selected.
        when {
            stateHolder.value.navigateBack -> viewModel.viewModelScope.launch {
                viewModel.previousEvent()
            }
            stateHolder.value.navigateForward -> viewModel.viewModelScope.launch {
                viewModel.nextEvent()
            }
            !stateHolder.value.isLoading -> navController.navigateUp()
            else -> {
                schoolAlertSink.closeOrders()
                viewModel.selectOrder(navigator.intValue)
            }
        }
    }
}
