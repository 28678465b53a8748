/*
 * Holds one immutable snapshot of what the sign-up screen shows. The view model replaces it with
 * copy() and never changes it in place. The screen reads the isLoading, isError, isSuccess and
 * redirectToLogin flags to pick dialogs and navigation.
 */
package app.signup

import androidx.compose.ui.text.input.TextFieldValue
import app.orderstatus.ErrorType

/**
 * Every validity flag defaults to true, so untouched fields start with no error. Every ErrorType
 * is null until validation sets one.
 */
data class SignUpUiState(
    val firstName: String = "",
    val lastName: String = "",
    val mobileNumber: String = "",
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val isFirstNameValid: Boolean = true,
    val isLastNameValid: Boolean = true,
    val isPhoneNumberValid: Boolean = true,
    val isEmailValid: Boolean = true,
    val isPasswordValid: Boolean = true,
    val isConfirmPasswordValid: Boolean = true,
    val errorMessage: String? = null,
    val isSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val redirectToLogin: Boolean = false,
    val showAllergenDialog: Boolean = false,
    val showTermsAndConditions: Boolean = false,
    val receiveSMS: Boolean = false,
    val isStaffMember: Boolean = false,
    val termsAccepted: Boolean = false,
    val allergensAccepted: Boolean = false,

    val emailErrorType: ErrorType? = null,
    val passwordErrorType: ErrorType? = null,
    val confirmPasswordErrorType: ErrorType? = null,
    val phoneErrorType: ErrorType? = null,
    val firstNameError: ErrorType? = null,
    val confirmPasswordError: ErrorType? = null,

    val textFieldValue: TextFieldValue = TextFieldValue(),

    )
