/*
 * Holds the account settings form in a MutableStateFlow and exposes it read-only as state. Each
 * field handler writes its field and then calls updateChangesState, which compares the form with
 * currentProfileData to set isChangesMade. onConfirm validates every field, stores the results,
 * and only when all pass launches OnConfirmAction with an edited copy of the loaded profile.
 * updateChangesState reads state.value, so it must run after each write to see the new value.
 */
package accountsettings

import app.util.resolveErrorType
import app.orderstatus.AccountRole
import app.orderstatus.ErrorType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.isValidEmail
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The constructor dependencies are public so that DeleteAccountAction and OnConfirmAction, which
 * run inside with(viewModel), can reach their profileApi, accountApi and validateUseCase.
 */
class AccountSettingsViewModel(
    val accountUseCase: CartRepository,
    val deleteUseCase: DeleteUseCase,
    val navigator: Navigator,
    val validateUseCase: ValidateUseCase
) : ViewModel() {

    /**
     * uiState is public and mutable so the action classes can update it; screens read the
     * read-only state.
     */
    val uiState = MutableStateFlow(AccountSettingsUiState())
    val state = uiState.asStateFlow()

    fun updateChangesState() {
        val profile = state.value.currentProfileData

        // With no profile loaded, each field is compared with null, so any non-null field counts
        // as changed.
        val isFirstNameChanged = state.value.firstName != (profile?.firstName)
        val isLastNameChanged = state.value.lastName != (profile?.lastName)
        val isEmailChanged = state.value.email != (profile?.email)

        // The phone counts as changed when either the mobile number or the landline number
        // differs.
        val isPhoneChanged =
            state.value.mobileNumber != (profile?.mobileNumber) || state.value.phoneNumber != (profile?.phoneNumber)
        val isReceiveSmsChanged = profile?.isSendSms != state.value.receiveSMS

        var isSwitchChanged = false

        // Staff email only counts as changed when it is set and holds no "@".
        if (profile?.staffEmailDomain != null || profile?.isStaff == true) {
            val staffEmail = state.value.staffEmail
            isSwitchChanged = staffEmail != profile?.staffEmailUsername
            if (staffEmail == null || staffEmail.contains("@")) isSwitchChanged =
                false
        }
        // isChangesMade is true when at least one of the six flags is true.
        uiState.update {
            it.copy(
                isChangesMade = isFirstNameChanged || isLastNameChanged || isEmailChanged || isPhoneChanged ||
                        isReceiveSmsChanged || isSwitchChanged
            )
        }
    }

    /**
     * Save (the screen's confirm button): checks the fields as the merged action in
     * AccountSettingsAction does; when all pass, the edited profile is posted by OnConfirmAction.
     */
    fun onConfirm() {
        val email = state.value.email
        val mobileNumber = state.value.mobileNumber
        val phoneNumber = state.value.phoneNumber
        val isEmailValid = email.isValidEmail()
        // A number is valid when it has at least 14 characters and does not contain "(1"; one
        // valid number is enough. For example, "(555) 123-4567" has 14 characters and passes,
        // while "(155) 123-4567" fails.
        val isPhoneNumberValid =
            ((mobileNumber?.length ?: 0) >= 14 && !mobileNumber!!.contains("(1", ignoreCase = true)) ||
                ((phoneNumber?.length ?: 0) >= 14 && !phoneNumber!!.contains("(1", ignoreCase = true))
        // If either number is an empty string, the error is EMPTY. Otherwise, including when both
        // numbers are null, it is INVALID.
        val phoneErrorType = if (isPhoneNumberValid) null
        else if (mobileNumber?.isEmpty() == true || phoneNumber?.isEmpty() == true) ErrorType.EMPTY else ErrorType.INVALID
        uiState.update {
            it.copy(
                isFirstNameValid = it.firstName.isNotEmpty(), isLastNameValid = it.lastName.isNotEmpty(),
                isPhoneNumberValid = isPhoneNumberValid, isEmailValid = isEmailValid,
                emailErrorType = resolveErrorType(isEmailValid, email, ErrorType.INVALID), phoneErrorType = phoneErrorType
            )
        }
        // The state is read back after the update so that the flags just computed decide; on
        // failure they stay in place for the screen to show errors.
        val s = state.value
        if (!(s.isFirstNameValid && s.isLastNameValid && s.isEmailValid && s.isPhoneNumberValid)) return
        // Confirm needs a loaded profile, because the !! throws NullPointerException when
        // currentProfileData is null.
        val profile = s.currentProfileData!!.copy(
            firstName = s.firstName, lastName = s.lastName, email = s.email, mobileNumber = s.mobileNumber,
            phoneNumber = s.phoneNumber, isSendSms = s.receiveSMS, staffEmailUsername = s.staffEmail
        )
        uiState.update { it.copy(isConfirmEnabled = true) }
        // On success, OnConfirmAction makes this profile the new currentProfileData and clears
        // isChangesMade.
        viewModelScope.launch { OnConfirmAction(this@AccountSettingsViewModel, profile)(this) }
    }

    // The form's field handlers (the merged adapters' AccountSettingsViewModel cases).
    fun updateFirstName(value: String) {
        uiState.update { it.copy(firstName = value, isFirstNameValid = value.isNotEmpty()) }
        updateChangesState()
    }

    fun updateLastName(value: String) {
        uiState.update { it.copy(lastName = value, isLastNameValid = value.isNotEmpty()) }
        updateChangesState()
    }

    /**
     * The email is stored without validation; it is only checked in onConfirm.
     */
    fun updateEmail(value: String) {
        uiState.update { it.copy(email = value) }
        updateChangesState()
    }

    fun updateStaffEmail(value: String) {
        uiState.update { it.copy(staffEmail = value) }
        updateChangesState()
    }

    fun updatePhoneNumber(value: TextFieldValue) = onInputChanged(value)

    /**
     * setIsLoading stores the value in receiveSMS and then recomputes isChangesMade.
     */
    fun updateSMS(value: Boolean) = setIsLoading(value)

    /** Opens or closes the delete-account dialog. */
    fun showDialog() {
        uiState.update { it.copy(showDialog = !it.showDialog) }
    }

    fun toggleConfirmDialog() {
        // Toggles expandDialog, reading the current value from state.value.
        uiState.update { it.copy(expandDialog = !state.value.expandDialog) }
    }


    fun onInputChanged(inputValue: TextFieldValue) {
        // Input longer than 14 characters is ignored, so the field keeps its previous value; 14 is
        // the length onConfirm needs for a valid number.
        if (inputValue.annotatedString.text.length > 14) return

        val errorType = resolveErrorType(
            inputValue.annotatedString.text.isNotEmpty(),
            inputValue.annotatedString.text,
            ErrorType.INVALID
        )

        // The text goes to mobileNumber only for the Parent role and to phoneNumber only for the
        // Organization role; the other field, or both for any other role, becomes null.
        uiState.update {
            it.copy(
                mobileNumber = inputValue.annotatedString.text.takeIf { mobile -> it.role == AccountRole.Parent },
                phoneNumber = inputValue.annotatedString.text.takeIf { phone -> it.role == AccountRole.Organization },
                showMobileMessageIsValid = inputValue.annotatedString.text.isNotEmpty(),
                errorTypeMobile = errorType,
                textFieldValue = inputValue
            )
        }
        updateChangesState()
    }

    fun setIsLoading(isLoading: Boolean) {
        uiState.update {
            it.copy(receiveSMS = isLoading)
        }
        updateChangesState()
    }
}
