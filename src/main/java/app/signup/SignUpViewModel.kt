/*
 * Turns the sign-up form held in the UI state into a RegisterParent. For staff it hands that form
 * to the staff screen through staffForm; for everyone else it sends it to the account API. uiState
 * is the read-only view of mutableUiState, and every method here changes the state only through
 * update. On success the login continues in SignUpViewModelLoginCoroutine, which gets this view
 * model and the same form; on error the message lands in the state until clearErrors, or its alias
 * resetErrors, runs.
 */
package app.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.registration.RegisterParent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

class SignUpViewModel(
    val api: SignUpApi,
    val registration: RegistrationService,
    val storage: CredentialStorage
) : ViewModel() {

    val mutableUiState = MutableStateFlow(SignUpUiState())
    val uiState: StateFlow<SignUpUiState> = mutableUiState.asStateFlow()

    /** The form to hand to the staff screen ("staffSignUp/{registerParentModel}"); null once handed over. */
    val staffForm = MutableStateFlow<RegisterParent?>(null)

    /** Registers the parent, then logs in with the same e-mail and password. */
    fun onSignUp() {
        // The whole form comes from one snapshot of the state, so edits made after this tap do not
        // reach the request.
        val state = uiState.value
        val registerParent = RegisterParent(
            state.firstName,
            state.lastName,
            state.mobileNumber,
            state.email,
            state.password,
            state.receiveSMS,
            state.isStaffMember,
            null
        )
        // A staff member registers on the staff screen, which gets this form as its route argument.
        if (state.isStaffMember) { staffForm.value = registerParent; return }
        // Set before the coroutine starts, so the screen shows loading at once; only the Error
        // branch below lowers it again.
        mutableUiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            when (val result = registration.accountApi.fetchAccount(registerParent)) {
                is ApiResult.Success -> SignUpViewModelLoginCoroutine(this@SignUpViewModel, registerParent).login()
                is ApiResult.Error -> mutableUiState.update {
                    it.copy(errorMessage = result.message, isLoading = false, isError = true)
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        mutableUiState.update { it.copy(isLoading = isLoading) }
    }

    fun showAllergenDialog() {
        // The flag flips on each call, so a second call closes the dialog that the first one
        // opened.
        mutableUiState.update { it.copy(showAllergenDialog = !it.showAllergenDialog) }
    }

    fun showTermsDialog() {
        mutableUiState.update { it.copy(showTermsAndConditions = !it.showTermsAndConditions) }
    }

    fun clearErrors() {
        mutableUiState.update { it.copy(isError = false, errorMessage = null) }
    }

    fun resetErrors() = clearErrors()
}
