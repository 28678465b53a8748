/*
 * Renders the account settings screen from the view model's state flow and writes profile data and
 * one-shot flags back into that flow. When a profile arrives, it seeds the state with the number
 * for the role formatted, then asks the view model to recompute the changes state. The popup flags
 * are cleared right after showing, so each message appears once. The delete dialog sets loading
 * and then runs the delete action in the view model's scope.
 */
package accountsettings

import account.model.Profile
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ui2.NumericFieldLayout
import app.calendar.ui.PopupState
import app.orderstatus.AccountRole
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.PhoneFormatter
import app.R

@Composable
internal fun AccountSettingsScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    profileData: Profile?,
    role: AccountRole,
    viewModel: AccountSettingsViewModel = hiltViewModel()
) {

    // Read as a State object and passed down whole, so children read the latest value; collection
    // pauses while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    BackHandler {
        // System back is routed through this action with the current state instead of popping the
        // back stack directly.
        AccountSettingsNavigationAction(navController, uiState)
    }

    // Loads the given profile into the state, with formatted phone numbers
    LaunchedEffect(profileData) { profileData?.let {

        // Reads the role parameter, since the role in state is stored only by the update below.
        val isOrganization = role == AccountRole.Organization

        // A missing number becomes an empty string before formatting, so the formatter never
        // receives null.
        val phoneNumber = it.phoneNumber.orEmpty()

        val mobileNumber = it.mobileNumber.orEmpty()

        val formattedPhoneNumber = PhoneFormatter.format(phoneNumber)

        val formattedMobileNumber = PhoneFormatter.format(mobileNumber)

        // An Organization account edits the landline number and every other role edits the mobile
        // number, so the field starts with whichever formatted number matches the role.
        val textFieldState = TextFieldValue(
            text = (if (isOrganization) formattedPhoneNumber else formattedMobileNumber).orEmpty()
        )

        // Only the role's number is replaced by its formatted form; the other number keeps its raw
        // value, so this copy matches what the field shows.
        val updatedProfile = if (isOrganization) {
            it.copy(
                phoneNumber = formattedPhoneNumber
            )
        } else {
            it.copy(
                mobileNumber = formattedMobileNumber
            )
        }

        // As in the profile copy, only the number shown in the field is formatted in state.
        viewModel.uiState.update { currentState ->
            currentState.copy(
                firstName = it.firstName,
                lastName = it.lastName,
                phoneNumber = if (isOrganization) formattedPhoneNumber else it.phoneNumber,
                mobileNumber = if (isOrganization) it.mobileNumber else formattedMobileNumber,
                email = it.email,
                staffEmail = it.staffEmailUsername,
                receiveSMS = it.isSendSms,
                role = role,
                textFieldValue = textFieldState,
                currentProfileData = updatedProfile
            )
        }

        // Called after the state update, so it runs against the freshly seeded fields and profile
        // copy.
        viewModel.updateChangesState()
    } }

    Scaffold(
        modifier = Modifier,
        topBar = {
            SettingsContent(uiState = uiState, navController = navController)
        }
    ) { padding ->
        NumericFieldLayout(
            padding = padding,
            content = {
                AccountSettingsContent(
                    viewModel = viewModel,
                    accountType = role,
                    uiState = uiState,
                )
            },
            bottomBar = {
                LaunchedEffect(key1 = uiState.value.isDelete ){
                    // Keyed on isDelete, so this starts on first composition and again each time
                    // the delete flag flips.
                    AccountSettingsLogoutEffect(
                        navController = navController,
                        uiState = uiState
                    )
                }

                if (uiState.value.isError) {
                    // The message is shown during composition, and the flags are reset at once so
                    // the next recomposition does not show it again.
                    errorState.showMessage(uiState.value.apiMessage.orEmpty())
                    viewModel.uiState.update {
                        it.copy(isError = false, apiMessage = null)
                    }
                }

                if (uiState.value.showSuccessDialog) {
                    // Only the success flag is reset here; apiMessage keeps its text until
                    // something else clears it.
                    successState.showMessage(uiState.value.apiMessage.orEmpty())
                    viewModel.uiState.update {
                        it.copy(showSuccessDialog = false)
                    }
                }

                app.ui2.ConfirmDialog(
                    isLoading = uiState.value.isLoading,
                    confirm = viewModel::onConfirm,
                    textRes = R.string.save,
                    isEnable = uiState.value.isChangesMade
                )
            }
        )

        app.ui2.ConfirmDialog(
            show = uiState.value.showDialog,
            onDismiss = viewModel::showDialog,
            onConfirm = {
                viewModel.showDialog()
                viewModel.uiState.update {
                    // Loading is set before the launch so the save button shows progress while the
                    // delete runs.
                    it.copy(isLoading = true)
                }
                viewModel.viewModelScope.launch {
                    // Runs in viewModelScope, so it keeps going if the screen leaves composition
                    // and stops only when the view model is cleared; the coroutine scope is passed
                    // in as the argument.
                    DeleteAccountAction(
                        viewModel = viewModel
                    )(this)
                }
            },
            bodyText = stringResource(id = R.string.warningSettingsMessage),
            titleText = stringResource(id = R.string.delete),
            confirmText = stringResource(id = R.string.deleteMyAccount),
            cancelText = stringResource(id = R.string.cancel)
        )
    }
}
