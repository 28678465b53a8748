/*
 * Shows the pending API message in the popup, or an empty string when there is none. It then pops
 * one destination off the back stack without clearing the view model's state.
 */
package app.report

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.calendar.ui.PopupState

fun InteractiveReportScreenEffectTwo(
    messenger: PopupState,
    navigator: NavController,
    uiState: State<InteractiveReportUiState>,
) {
    messenger.showMessage(uiState.value.apiResponse ?: "")
    navigator.navigateUp()
}
