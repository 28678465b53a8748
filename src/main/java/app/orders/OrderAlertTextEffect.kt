package app.orders

import X.f0_2
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

/** Shows the pending API response and then clears it from the UI state. */
fun OrderAlertTextEffect(
    alertSink: PopupState,
    viewModel: OrderViewModel,
    stateHolder: f0_2<OrderUiState>
) {
    alertSink.showMessage(stateHolder.value.apiResponse ?: "")
    // Clearing both fields after showing keeps the same message from being shown again.
    viewModel.mutableUiState.update { it.copy(apiResponseShown = false, apiResponse = null) }
}
