package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.components.PrimaryButton
import app.calendar.ui.PopupState
import j2.k_2
import kotlinx.coroutines.flow.update

internal class EditProfileBodyContent(
    private val viewModel: EditProfileViewModel2,
    private val state: State<EditProfileUiState>,
    private val onError: PopupState,
    private val onSuccess: PopupState,
    private val navController: k_2,
) {
    @Composable
    operator fun invoke() {
        // Shows the message once, then resets the flag and message so the next recomposition does
        // not show it again. A null message shows as empty text.
        if (state.value.showErrorPopup) {
            val message = state.value.popupMessage
            onError.showMessage(message ?: "")
            viewModel.mutableUiState.update {
                it.copy(
                    showErrorPopup = !viewModel.uiState.value.showErrorPopup,
                    popupMessage = null
                )
            }
        }
        // Keyed on isSaved, so it reruns on every change of that flag, both to true and to false.
        LaunchedEffect(state.value.isSaved) {
            EditProfileDialogEffect(
                navController = navController,
                state = state
            ).invoke()
        }
        // Same one-shot handling as the error popup above.
        if (state.value.showSuccessPopup) {
            val message = state.value.popupMessage
            onSuccess.showMessage(message ?: "")
            viewModel.mutableUiState.update {
                it.copy(
                    showSuccessPopup = !viewModel.uiState.value.showSuccessPopup,
                    popupMessage = null
                )
            }
        }
        // Opens the agreement dialog instead of saving directly. Saving starts from that dialog's
        // confirm.
        PrimaryButton(
            isLoading = state.value.isSaving,
            onClick = viewModel::showAgreementDialog,
            textRes = 2131821058,
            enabled = state.value.isSaveEnabled
        )
    }

}
