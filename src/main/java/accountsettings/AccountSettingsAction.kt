/*
 * Runs one of four no-argument actions on a bound receiver chosen by functionId, so one class can
 * act as the () -> Unit callback for several view models. Case 0 validates the
 * AccountSettingsViewModel form and writes the flags and error types into _uiState. It then reads
 * the updated state back to decide whether to build a ProfileData and launch saveProfile. The
 * other cases forward to login, report or dialog view models, and the receiver must match the type
 * its id expects or the cast throws ClassCastException.
 */
package accountsettings

import androidx.lifecycle.viewModelScope
import app.common.DialogViewModel
import app.login.LoginViewModel
import app.orderstatus.ErrorType
import app.profile.ProfileData
import app.report.InteractiveReportViewModel
import app.util.isValidEmail
import app.util.resolveErrorType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference; [functionId] selects which target is invoked. */
internal class AccountSettingsAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val functionId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        // Ids other than 0, 1 and 2 all fall through to the DialogViewModel branch.
        when (functionId) {
            0 -> {
                val viewModel = receiver as AccountSettingsViewModel
                val uiState = viewModel.uiState
                val email = uiState.value.email
                val mobileNumber = uiState.value.mobileNumber
                val phoneNumber = uiState.value.phoneNumber
                val isEmailValid = isValidEmail(email)
                val emailErrorType = resolveErrorType(isEmailValid, email, ErrorType.INVALID)
                // Valid when either number is at least 14 characters long and does not contain "(1"
                val isPhoneNumberValid =
                    ((mobileNumber?.length ?: 0) >= 14 && mobileNumber != null && mobileNumber.isNotEmpty() &&
                        !mobileNumber.contains("(1", ignoreCase = true)) ||
                        ((phoneNumber?.length ?: 0) >= 14 && phoneNumber != null && phoneNumber.isNotEmpty() &&
                            !phoneNumber.contains("(1", ignoreCase = true))
                val phoneErrorType = if (!isPhoneNumberValid) {
                    // EMPTY is chosen when either number is an empty string, even if the other is
                    // filled but too short; null numbers do not count as empty, so two nulls give
                    // INVALID.
                    if (mobileNumber?.isEmpty() == true || phoneNumber?.isEmpty() == true) {
                        ErrorType.EMPTY
                    } else {
                        ErrorType.INVALID
                    }
                } else {
                    null
                }
                // Flags are written before the check below, which reads them back from
                // uiState.value; first and last names only need to be non-empty.
                viewModel._uiState.update { state ->
                    state.copy(
                        isFirstNameValid = state.firstName.isNotEmpty(),
                        isLastNameValid = state.lastName.isNotEmpty(),
                        isPhoneNumberValid = isPhoneNumberValid,
                        isEmailValid = isEmailValid,
                        emailErrorType = emailErrorType,
                        phoneErrorType = phoneErrorType
                    )
                }
                val profile = if (uiState.value.isFirstNameValid && uiState.value.isLastNameValid &&
                    uiState.value.isEmailValid && uiState.value.isPhoneNumberValid
                ) {
                    val state = uiState.value
                    // currentProfileData must be set once the form is valid, or the !! throws
                    // NullPointerException.
                    val current = state.currentProfileData!!
                    // Form fields supply the editable values, while balance, ids, status flags,
                    // role and staff email confirmation are copied unchanged from the current
                    // profile.
                    ProfileData(
                        state.firstName,
                        state.lastName,
                        state.email,
                        state.mobileNumber,
                        state.phoneNumber,
                        state.receiveSms,
                        current.balance,
                        current.accountId,
                        current.isActive,
                        current.isVerified,
                        current.isBlocked,
                        current.role,
                        current.isStaffMember,
                        state.staffEmail,
                        current.staffEmailUsername,
                        current.isStaffEmailConfirmed
                    )
                } else {
                    null
                }
                if (profile != null) {
                    // isConfirmEnabled is set before the save coroutine starts, which disables the
                    // name, email and phone inputs.
                    viewModel._uiState.update { state -> state.copy(isConfirmEnabled = true) }
                    viewModel.viewModelScope.launch { viewModel.saveProfile(profile) }
                }
            }
            1 -> (receiver as LoginViewModel)._uiState.update { state ->
                state.copy(isErrorDialogVisible = false)
            }
            2 -> (receiver as InteractiveReportViewModel).reload()
            else -> (receiver as DialogViewModel).dismiss()
        }
    }
}
