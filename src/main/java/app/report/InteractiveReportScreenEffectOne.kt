/*
 * Shows the pending API message in the popup, or an empty string when there is none. It then
 * clears success, error and the response in the view model's state, the same fields that
 * resetState clears.
 */
package app.report

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

fun InteractiveReportScreenEffectOne(
    messenger: PopupState,
    viewModel: InteractiveReportViewModel,
    uiState: State<InteractiveReportUiState>,
) {
    messenger.showMessage(uiState.value.apiResponse ?: "")
    viewModel.uiState.update {
        it.copy(
            isSuccess = false,
            isError = false,
            apiResponse = null
        )
    }
}
