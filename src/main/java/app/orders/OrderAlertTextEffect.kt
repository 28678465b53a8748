package app.orders

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

/** Shows the pending API response and then clears it from the UI state. */
fun OrderAlertTextEffect(
    alertSink: PopupState,
    viewModel: OrderViewModel,
    stateHolder: State<OrderUiState>
) {
    alertSink.showMessage(stateHolder.value.apiResponse ?: "")
    // Clearing both fields after showing keeps the same message from being shown again.
    viewModel.uiState.update { it.copy(apiResponseShown = false, apiResponse = null) }
}
