/*
 * Holds one immutable snapshot of the change-password form. The screen only reads it, and each
 * change replaces it through copy.
 */
package ui.password

import app.orderstatus.ErrorType

/**
 * The valid flags default to true, so no field shows an error before input.
 */
data class ChangePasswordUiState(
    val oldPassword: String = "",
    val newPassword: String = "",
    val confirmPassword: String = "",
    val isOldPasswordValid: Boolean = true,
    val isNewPasswordValid: Boolean = true,
    val isConfirmPasswordValid: Boolean = true,
    val apiMessage: String? = null,
    val isSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showDialog: Boolean = false,
    val oldPasswordErrorType: ErrorType? = null,
    val newPasswordErrorType: ErrorType? = null,
    val confirmPasswordErrorType: ErrorType? = null
)
