/*
 * Exchanges the stored e-mail and password for a token with a password grant and saves the token
 * together with the credentials. It reports the outcome through the view model's uiState and ends
 * the loading state on both success and error.
 */
package app.ui.staffsignup

import app.registration.RegisterParent
import kotlinx.coroutines.flow.update
import network.ApiResult

class LoginJob(
    private val viewModel: StaffMemberSignUpViewModel,
    private val registerParent: RegisterParent
) {
    suspend fun run() {
        val result = viewModel.authService.repository.register(
            "password",
            registerParent.email,
            registerParent.password,
            "openid offline_access email profile roles"
        )

        when (result) {
            is ApiResult.Success -> {
                // A success without a body saves nothing, but it is still reported as success
                // below.
                result.data?.let {
                    viewModel.tokenStore.saveToken(it, registerParent.email, registerParent.password)
                }

                viewModel.uiState.update { state ->
                    state.copy(isSuccess = true, isLoading = false)
                }
            }
            is ApiResult.Error -> {
                viewModel.uiState.update { state ->
                    state.copy(isError = true, showErrorAlert = true, isLoading = false, errorMessage = result.message)
                }
            }
        }
    }
}
