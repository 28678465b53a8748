/*
 * Renders the change-password form and connects it to ChangePasswordViewModel, which holds all
 * form state in one StateFlow. Each keystroke calls an update method on the view model, and the
 * new state flows back into the three password fields. The confirm button calls onConfirmButton,
 * which sets isLoading and later isSuccess or isError. The bottom bar reacts to those flags by
 * showing a popup, then writes to the view model's mutable state to clear them.
 */
package ui.password

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import e8.ComposeModifiers
import app.ui.appbar.CenteredTopAppBar
import app.R
import app.ui2.ConfirmDialog
import app.ui2.NumericFieldLayout
import app.ui2.PasswordField
import kotlinx.coroutines.flow.update

@Composable
fun ChangePasswordScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    viewModel: ChangePasswordViewModel = hiltViewModel()
) {
    // Every new state emitted by the view model triggers a recomposition, so all values below come
    // from the latest snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // This only checks that fields are non-empty, not that they match: with "abc", "" and "x" the
    // result is false, so the confirm button stays disabled.
    val isFormValid = uiState.run {
        oldPassword.isNotEmpty() &&
                newPassword.isNotEmpty() &&
                confirmPassword.isNotEmpty()
    }

    // The system back gesture goes up the same way as the app bar's back arrow.
    BackHandler { navController.navigateUp() }
    Scaffold(
        topBar = {
            CenteredTopAppBar(R.string.password_change_password, onBack = { navController.navigateUp() })
        }
    ) { paddingValues ->
        NumericFieldLayout(
            padding = paddingValues,
            content = {
                PasswordField(
                    labelRes = R.string.customer_profile_current,
                    password = uiState.oldPassword,
                    onValueChange = viewModel::updateOldPassword,
                    isError = !uiState.isOldPasswordValid,
                    enabled = !uiState.isLoading,
                    placeholderRes = R.string.default_password,
                    modifier = ComposeModifiers.paddedEnd
                )
                PasswordField(
                    labelRes = R.string.customer_profile_new,
                    password = uiState.newPassword,
                    onValueChange = viewModel::updateNewPassword,
                    isError = !uiState.isNewPasswordValid,
                    enabled = !uiState.isLoading,
                    placeholderRes = R.string.personal_info_password,
                    modifier = Modifier.fillMaxWidth(1f)
                )
                PasswordField(
                    labelRes = R.string.credentials_confirm,
                    password = uiState.confirmPassword,
                    onValueChange = viewModel::updateConfirmPassword,
                    isError = !uiState.isConfirmPasswordValid,
                    enabled = !uiState.isLoading,
                    placeholderRes = R.string.input_field_example,
                    modifier = ComposeModifiers.paddedEnd
                )
            },
            bottomBar = {
                val enabled = isFormValid
                if (uiState.isError) {
                    // A null message is shown as an empty string.
                    errorState.showMessage(uiState.apiMessage ?: "")
                    // isError and apiMessage are cleared in one update so this branch runs once
                    // per error. If isError stayed true, every recomposition would call
                    // showMessage again.
                    viewModel.mutableUiState.update {
                        it.copy(
                            isError = false,
                            apiMessage = null
                        )
                    }
                }
                if (uiState.isSuccess) {
                    // The success popup uses the server's message, which may be null, in which
                    // case an empty string is shown.
                    successState.showMessage(uiState.apiMessage ?: "")
                    viewModel.mutableUiState.update {
                        it.copy(
                            isSuccess = false,
                            apiMessage = null,
                            showDialog = !viewModel.uiState.value.showDialog
                        )
                    }
                }
                ConfirmDialog(
                    isLoading = uiState.isLoading,
                    confirm = viewModel::onConfirmButton,
                    textRes = R.string.confirm,
                    isEnable = enabled
                )
            }
        )
    }
}
