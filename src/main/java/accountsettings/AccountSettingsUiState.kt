/*
 * Holds the complete, immutable state of the account settings screen. The screen reads it and
 * replaces it through copy calls on the view model's flow. The one-shot flags isError,
 * showSuccessDialog and showDialog drive popups and are reset by the screen after use.
 */
package accountsettings

import account.model.Profile
import androidx.compose.ui.text.input.TextFieldValue
import app.orderstatus.AccountRole
import app.orderstatus.ErrorType

/**
 * Every field has a default, so an empty instance is a valid starting state: nothing is loaded,
 * validity flags are true, and saving is off until changes are made.
 */
data class AccountSettingsUiState(
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String? = null,
    val mobileNumber: String? = null,
    val email: String = "",
    val staffEmail: String? = null,
    val receiveSMS: Boolean = false,
    val role: AccountRole = AccountRole.Parent,
    val isFirstNameValid: Boolean = true,
    val isLastNameValid: Boolean = true,
    val isPhoneNumberValid: Boolean = true,
    val isEmailValid: Boolean = true,
    val isConfirmEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val apiMessage: String? = null,
    val showDialog: Boolean = false,
    val showSuccessDialog: Boolean = false,
    val isDelete: Boolean = false,
    val emailErrorType: ErrorType? = null,
    val phoneErrorType: ErrorType? = null,
    val lastNameError: ErrorType? = null,
    val textFieldValue: TextFieldValue = TextFieldValue(),
    val currentProfileData: Profile? = null,
    val isChangesMade: Boolean = false,
    val expandDialog: Boolean = false,
    val showMobileMessageIsValid: Boolean = false,
    val errorTypeMobile: ErrorType? = null,
    val mobileNumberText: TextFieldValue = TextFieldValue()
)
