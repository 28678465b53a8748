/*
 * Holds one immutable snapshot of the login screen: form fields, the signed-in role, messages, and
 * flags for the main request and the reset modal.
 */
package app.login

import app.orderstatus.AccountRole
import app.orderstatus.ErrorType

/**
 * isEmailError, isPasswordValid and isResetEmailValid default to true; every other flag defaults
 * to false.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val resetEmail: String = "",
    val successMessage: String = "",
    val role: AccountRole? = null,
    val errorMessage: String? = null,
    val isSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val isModalLoading: Boolean = false,
    val isError: Boolean = false,
    val isModalError: Boolean = false,
    val isEmailError: Boolean = true,
    val isPasswordValid: Boolean = true,
    val isResetEmailValid: Boolean = true,
    val showModal: Boolean = false,
    val resetSuccess: Boolean = false,
    val emailErrorType: ErrorType? = null
)
