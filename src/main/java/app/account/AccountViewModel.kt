/*
 * Runs the account screen: it loads the profile and the email settings, deletes the account and
 * logs out, publishing each result into one state flow. A refresh starts as soon as the view model
 * is built. That refresh launches two independent coroutines, so their results can arrive in
 * either order. In either one, an error message containing "401" logs the user out instead of
 * showing an error. Deleting the account calls logOut only after the API reports success.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logout.LogoutService
import app.measurement.PreferencesRepository
import app.session.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * A view model for the account screen
 */
class AccountViewModel(
    private val sessionStore: SessionStore,
    private val preferencesRepository: PreferencesRepository,
    private val logoutService: LogoutService,
) : ViewModel() {

    /**
     * The screen reads only the read-only view below, so every change goes through update calls on
     * this private flow.
     */
    private val uiState = MutableStateFlow(AccountUiState())
    val accountState = uiState.asStateFlow()

    init {
        refresh()
    }

    /**
     * Logs out the user and notifies listeners.
     */
    fun logOut() {
        viewModelScope.launch {
            // Local tokens are cleared before the server logout call, and isLogOut is set only
            // after both suspend calls return.
            logoutService.tokenStore.clear()
            logoutService.accountApiHolder.accountApi.logout()
            uiState.update {
                it.copy(isLogOut = true)
            }
        }
    }

    /** Clears the error the screen has shown. */
    fun clearError() = uiState.update { it.copy(isError = false, error = null) }

    /** Deletes the account; on success the user is logged out. */
    fun deleteAccount() {
        viewModelScope.launch {
            // On success, logOut launches its own coroutine, so isLogOut turns true later, not
            // within this coroutine.
            when (val result = sessionStore.profileApi.deleteProfile()) {
                is ApiResult.Success -> logOut()
                is ApiResult.Error -> uiState.update { it.copy(isError = true, error = result.message) }
            }
        }
    }

    /**
     * Refreshes the data in the screen.
     */
    fun refresh() {
        // isLoading is set at once, before either request starts; whichever request finishes first
        // sets it back to false, even while the other is still running.
        uiState.update {
            it.copy(isLoading = true)
        }

        viewModelScope.launch {
            val result = sessionStore.profileApi.fetchProfile()
            when (result) {
                is ApiResult.Success -> {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            accountInfo = result.data,
                            isSubscribed = result.data?.isSubscribed ?: false
                        )
                    }
                }
                is ApiResult.Error -> {
                    val message = result.message.orEmpty()
                    // The status code is matched only as text in the message: "HTTP 401
                    // Unauthorized" logs out, while a null message becomes empty and is shown as
                    // an empty error.
                    if (message.contains("401")) {
                        logOut()
                    } else {
                        uiState.update {
                            it.copy(
                                isLoading = false, isError = true,
                                error = message
                            )
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            val result = preferencesRepository.profileApi.fetchProfileSettings()
            when (result) {
                is ApiResult.Success -> {
                    uiState.update {
                        it.copy(isLoading = false, emailPreferences = result.data)
                    }
                }
                is ApiResult.Error -> {
                    val message = result.message.orEmpty()
                    if (message.contains("401")) {
                        logOut()
                    } else {
                        uiState.update {
                            it.copy(
                                isLoading = false, isError = true,
                                error = message
                            )
                        }
                    }
                }
            }
        }
    }
}
