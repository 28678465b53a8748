/*
 * Turns one-off flags in the profile state into side effects. isError and isSuccessState each show
 * apiResponse through a PopupState and are then reset in the view model, and a LaunchedEffect
 * keyed on isSuccess runs ProfileRefreshEffect. The confirm dialog follows the loading and
 * confirm-enabled flags.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.ui2.ConfirmDialog
import kotlinx.coroutines.flow.update

@Composable
internal fun ProfileBodyContent(
    viewModel: EditProfileViewModel,
    firstNameSetter: PopupState,
    lastNameSetter: PopupState,
    profileState: State<NewProfileUiState>,
    navigator: NavController
) {
    val state = profileState.value
    if (state.isError) {
        // A null apiResponse shows an empty message.
        firstNameSetter.showMessage(state.apiResponse ?: "")
        // Clears the error flag so the message is shown only once
        viewModel.mutableState.update {
            it.copy(isError = false)
        }
    }

    // Runs again only when isSuccess changes value, and the effect returns without navigating
    // while the flag is false.
    LaunchedEffect(state.isSuccess) {
        ProfileRefreshEffect(navigator, profileState).invoke()
    }

    if (state.isSuccessState) {
        lastNameSetter.showMessage(state.apiResponse ?: "")
        // Clears the success flag so the message is shown only once
        viewModel.mutableState.update {
            it.copy(isSuccessState = false)
        }
    }

    ConfirmDialog(
        isLoading = state.isLoading,
        confirm = viewModel::showAgreementDialog,
        textRes = R.string.loading,
        isEnable = state.isConfirmEnabled
    )
}
