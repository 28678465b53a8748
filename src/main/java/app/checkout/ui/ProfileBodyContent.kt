package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.ui.common.FirstNameUpdateRef
import app.ui2.ConfirmDialog
import kotlinx.coroutines.flow.update

@Composable
internal fun ProfileBodyContent(
    viewModel: EditProfileViewModel,
    firstNameSetter: FirstNameUpdateRef,
    lastNameSetter: FirstNameUpdateRef,
    profileState: State<NewProfileUiState>,
    navigator: Navigator
) {
    val state = profileState.value
    // While isError is set, the message goes to firstNameSetter, with an empty string standing in
    // for null.
    if (state.isError) {
        firstNameSetter.update(state.message ?: "")
        // Flips the error flag so the message is shown only once
        viewModel.mutableUiState.update {
            it.copy(isError = !viewModel.uiState.value.isError)
        }
    }

    // Relaunched whenever isSuccess changes; a change to false does nothing because the effect
    // checks the flag itself.
    LaunchedEffect(state.isSuccess) {
        ProfileRefreshEffect(navigator, profileState).invoke()
    }

    // The success message goes to lastNameSetter in the same way.
    if (state.isSuccessState) {
        lastNameSetter.update(state.message ?: "")
        // Flips the success flag so the message is shown only once
        viewModel.mutableUiState.update {
            it.copy(isSuccessState = !viewModel.uiState.value.isSuccessState)
        }
    }

    // Shown only while loading.
    ConfirmDialog(
        visible = state.isLoading,
        onDismiss = viewModel::showAgreementDialog,
        messageRes = R.string.loading,
        enabled = state.isConfirmEnabled
    )
}
