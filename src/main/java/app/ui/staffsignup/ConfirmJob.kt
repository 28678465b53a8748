/*
 * Submits the completed sign-up form and, when the account may log in, hands over to LoginJob in a
 * new coroutine. Progress and failures are written into the view model's shared uiState, which the
 * screen observes. On the hand-off path isLoading stays true until LoginJob clears it.
 */
package app.ui.staffsignup

import androidx.lifecycle.viewModelScope
import app.registration.RegisterParent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

class ConfirmJob(
    private val viewModel: StaffMemberSignUpViewModel,
    private val signUpForm: RegisterParent
) {
    suspend fun run() {
        // Clears any earlier error before the request, so a stale message isn't shown alongside
        // the spinner.
        viewModel.uiState.update { it.copy(isLoading = true, isError = false, errorMessage = null) }
        when (val result = viewModel.validator.repository.fetchAccount(signUpForm)) {
            is ApiResult.Success -> {
                val registerParentResponse = result.data
                // Only an explicit canLogin of false blocks login; a null response body or a null
                // canLogin falls through to the login branch.
                if (registerParentResponse != null && registerParentResponse.data.canLogin == false) {
                    viewModel.uiState.update { it.copy(isError = true, errorMessage = registerParentResponse.successMessage, showErrorAlert = true, isLoading = false, isSuccess = false) }
                } else {
                    // Login reads the form held in the UI state rather than signUpForm. Both carry
                    // the same e-mail and password, since signUpForm only replaces studentData.
                    val registerParent = viewModel.uiStateFlow.value.registerParent
                    if(registerParent == null){
                        viewModel.uiState.update { it.copy(isError = true, errorMessage = "Could not Log In!", showErrorAlert = true, isLoading = false) }
                    }else {
                        viewModel.viewModelScope.launch {
                            LoginJob(viewModel, registerParent).run()
                        }
                    }
                }
            }
            is ApiResult.Error -> {
                viewModel.uiState.update { it.copy(isError = true, errorMessage = result.message, isLoading = false) }
            }
        }
    }
}
