/*
 * Requests a token for the new account and writes the result into the owning view model's state.
 * Because login() suspends, it must run in a coroutine, and it reads and updates the view model's
 * API, storage and mutable state. A Success result stores any returned authorization and sets
 * isSuccess, which SignUpScreen uses to navigate. An Error result sets the message along with
 * isError and redirectToLogin.
 */
package app.signup

import app.registration.RegisterParent
import kotlinx.coroutines.flow.update
import network.ApiResult

class SignUpViewModelLoginCoroutine(
    private val viewModel: SignUpViewModel,
    private val credentials: RegisterParent
) {
    suspend fun login() {
        // The request sends the email and password from the credentials as the username and
        // password, using the password grant.
        val result = viewModel.api.accountApi.register(
            username = credentials.email,
            password = credentials.password,
            grantType = "password",
            scope = "openid offline_access email profile roles",
        )
        when (result) {
            is ApiResult.Success -> {
                // A null value skips storage, but isSuccess is still set below. Storage uses the
                // email and password from the current UI state.
                result.value?.let { authorizationStatus->
                    viewModel.storage.saveCredentials(
                        authorizationStatus,
                        viewModel.uiState.value.email,
                        viewModel.uiState.value.password
                    )
                }
                viewModel.mutableUiState.update { it.copy( isSuccess = true, isLoading = false) }
            }

            is ApiResult.Error -> {
                // Setting redirectToLogin makes the screen's error dialog send the user to login
                // once it is closed.
                viewModel.mutableUiState.update {
                    it.copy(
                        errorMessage = result.message,
                        isLoading = false,
                        isError = true,
                        redirectToLogin = true
                    )
                }
            }
        }
    }
}
