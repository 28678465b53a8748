/*
 * Turns the one-shot flags in the email preferences UI state into popup messages, then clears
 * those flags so each message is shown once, and always renders the save confirmation dialog.
 */
package app.account.emailprefs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import app.ui2.ConfirmDialog
import app.R

@Composable
internal fun EmailPreferenceMessages(
    errorState: PopupState,
    viewModel: EmailPreferencesViewModel,
    successState: PopupState,
    uiState: State<EmailPreferencesUiState>
) {
    // The error popup is shown, then apiMessage and isError are reset in a compare-and-set loop
    // that retries the copy if another writer changed the state in between.
    if (uiState.value.isError) {
        errorState.showMessage(uiState.value.apiMessage ?: "")
        do {
            val prev = viewModel.uiStateFlow.value
            val next = prev.copy(
                apiMessage = null,
                isError = false
            )
        } while (!viewModel.uiStateFlow.compareAndSet(prev, next))
    }
    // showDialog is set by onConfirmCoroutine after a successful update and drives the success
    // popup.
    if (uiState.value.showDialog) {
        successState.showMessage(uiState.value.apiMessage ?: "")
        do {
            val prev = viewModel.uiStateFlow.value
            val next = prev.copy(
                apiMessage = null,
                showDialog = false
            )
        } while (!viewModel.uiStateFlow.compareAndSet(prev, next))
    }
    // Its loading indicator follows isLoading, and confirming starts the save through onConfirm.
    ConfirmDialog(
        isLoading = uiState.value.isLoading,
        confirm = { viewModel.onConfirm() },
        textRes = R.string.message_prefs_saved
    )
}
