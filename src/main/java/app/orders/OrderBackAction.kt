package app.orders

import X.d0_2
import X.f0_2
import androidx.lifecycle.viewModelScope
import j2.k_2
import app.main.OrderNavigator
import kotlinx.coroutines.launch

fun OrderBackAction(
    viewModel: OrderViewModel,
    navController: k_2,
    stateHolder: f0_2<OrderUiState>,
    schoolAlertSink: OrderNavigator,
    navigator: d0_2
): () -> Unit {
    return {
        // The dialog update runs first on every press, whichever branch follows.
        viewModel.updateDialogShow()
        // navigateBack is checked before navigateForward; the last two branches run only when
        // neither flag is set, chosen by isLoading.
        when {
            stateHolder.value.navigateBack -> viewModel.viewModelScope.launch {
                viewModel.showPreviousOrders()
            }
            stateHolder.value.navigateForward -> viewModel.viewModelScope.launch {
                viewModel.showNextOrders()
            }
            !stateHolder.value.isLoading -> navController.p()
            else -> {
                schoolAlertSink.closeOrders()
                viewModel.selectOrder(navigator.c())
            }
        }
    }
}
