/*
 * Renders the lower part of the edit-profile form and turns one-shot flags in the UI state into
 * popups and navigation. On each composition it reads the state. An error flag shows the error
 * popup with the API message, or an empty one, and then clears both the flag and the message. A
 * success-state flag shows the success popup and is cleared. A change in isSuccess relaunches an
 * effect that may pop the back stack. The section ends with the confirm button, which hands the
 * agreement dialog to the view model.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ui2.ConfirmDialog
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

internal class EditProfileBodyContent(
    private val viewModel: EditProfileViewModel2,
    private val state: State<EditProfileUiState>,
    private val onError: PopupState,
    private val onSuccess: PopupState,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        if (state.value.isError) {
            val message = state.value.apiResponse
            onError.showMessage(message ?: "")
            viewModel.uiState.update {
                it.copy(
                    isError = false,
                    apiResponse = null
                )
            }
        }
        LaunchedEffect(state.value.isSuccess) {
            EditProfileDialogEffect(
                navController = navController,
                state = state
            ).invoke()
        }
        // Same handling as the error popup above, but the message is kept.
        if (state.value.isSuccessState) {
            val message = state.value.apiResponse
            onSuccess.showMessage(message ?: "")
            viewModel.uiState.update {
                it.copy(
                    isSuccessState = false,
                )
            }
        }
        ConfirmDialog(
            isLoading = state.value.isLoading,
            confirm = viewModel::showAgreementDialog,
            textRes = 2131821058,
            isEnable = state.value.isConfirmEnabled
        )
    }

}
