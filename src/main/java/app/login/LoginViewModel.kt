/*
 * Drives the login screen by holding a LoginUiState in a state flow and changing it only through
 * copy-based updates. login sends the typed email and password as a password grant, reads the role
 * from the returned access token, and admits only Parent accounts, storing their tokens and
 * credentials. validateEmailAndSend sends the reset address and then flips the modal's visibility,
 * whatever the outcome. Each request runs in viewModelScope and sets a loading flag first, which
 * every branch clears again.
 */
package app.login

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenModel
import app.orderstatus.AccountRole
import app.registration.Authorization
import app.registration.Email
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import com.google.gson.Gson

class LoginViewModel (
    private val authRepository: AuthRepository,
    private val resetService: ResetService,
    private val credentialStore: CredentialStore
) : ViewModel() {

    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()
    /**
     * Returns the same backing flow as state, so any update written through it is seen by
     * collectors of state.
     */
    val mutableState: MutableStateFlow<LoginUiState> get() = _state

    fun onDialogClose() {
        // Only the flag is cleared; errorMessage keeps its text until the next request sets it to
        // null.
        _state.update { it.copy(isError = false) }
    }

    fun clearErrorMessage() {
        // Resets the success text, the success flag and both error flags, but leaves errorMessage
        // as it is.
        _state.update {
            it.copy(
                successMessage = "",
                isError = false,
                isModalError = false,
                resetSuccess = false
            )
        }
    }

    fun toggleModal() {
        // Flips rather than sets the flag, so two calls restore the earlier visibility; in the
        // reset flow an open modal (true) becomes false.
        _state.update { it.copy(showModal = !it.showModal) }
    }

    fun login() {
        viewModelScope.launch {
            // Clears any earlier error before the request, so a stale message is not shown while
            // loading.
            _state.update {
                it.copy(
                    isLoading = true,
                    errorMessage = null,
                    isError = false
                )
            }

            // Password grant against the token endpoint
            when (val result = authRepository.api.register(
                "password",
                state.value.email,
                state.value.password,
                "openid offline_access email profile roles"
            )
            ) {
                is ApiResult.Success -> {
                    // data may be null; the safe call then yields a null role, which fails the
                    // Parent check below.
                    val role = result.data?.parseRole()
                    // A null body, a null role, a token without three parts or any role other than
                    // Parent all end here as an error dialog instead of a login.
                    if (result.data == null || role != AccountRole.Parent) {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = "ATTENTION: This app is designed primarily for customers ordering lunch. To view your complete dashboard and access school lunch reports, please log in to your account via your web browser.",
                                isError = true
                            )
                        }
                    } else {
                        // Reached only for Parent accounts; the email and password are read from
                        // state now, after the request has returned.
                        credentialStore.store(
                            result.data,
                            state.value.email,
                            state.value.password
                        )
                        _state.update {
                            it.copy(
                                isLoading = false,
                                role = role,
                                isSuccess = true
                            )
                        }
                    }
                }

                is ApiResult.Error -> {
                    // The API's error text is shown through the same isError dialog as the role
                    // rejection.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = result.message,
                            isError = true,
                        )
                    }
                }
            }
        }
    }

    fun validateEmailAndSend() {
        viewModelScope.launch {
            _state.update { it.copy(
                isModalLoading = true,
                errorMessage = null,
                isModalError = false
            ) }

            // The typed reset address is wrapped in Email and sent; both outcomes below empty the
            // field.
            when (val result = resetService.api.fetchSession(Email (state.value.resetEmail))) {
                is ApiResult.Success -> {
                    // Any success, with or without a body, clears the loading flag and the typed address.
                    run {
                        _state.update {
                            it.copy(
                                resetEmail = "",
                                isModalLoading = false,
                                successMessage = result.data?.message.orEmpty(),
                                resetSuccess = true
                            )
                        }
                        toggleModal()
                    }
                }

                is ApiResult.Error -> {
                    _state.update {
                        it.copy(
                            errorMessage = result.message,
                            resetEmail = "",
                            isModalLoading = false,
                            isModalError = true
                        )
                    }
                    // As in the success path, the toggle flips showModal, so an open modal (true)
                    // closes while isModalError marks the failure.
                    toggleModal()
                }
            }
        }
    }

    // Reads the role from the payload part of the access token (JWT)
    private fun Authorization.parseRole(): AccountRole? {
        // For a token such as aaa.bbb.ccc this gives three parts, and bbb is the payload; any
        // other count returns null.
        val parts = accessToken.split('.')
        return if (parts.size == 3) {
            val payload = parts[1]
            // The payload is decoded with the URL-safe Base64 alphabet that JWT segments use, then
            // turned into a string with the default charset.
            val json = String(Base64.decode(payload, Base64.URL_SAFE))
            // Gson maps the JSON onto TokenModel; the safe call returns null if that mapping
            // yields null.
            Gson().fromJson(json, TokenModel::class.java)?.role
        } else {
            null
        }
    }
}
