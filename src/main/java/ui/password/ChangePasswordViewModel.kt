/*
 * Holds the change-password form state and submits it to the profile API. Field callbacks copy
 * each keystroke into mutableUiState. onConfirmButton snapshots the fields, sets isLoading, and
 * calls changePassword in a coroutine. The result sets isSuccess or isError for the screen to show
 * and then reset.
 */
package ui.password

import account.model.ChangePassword
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.measurement.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

class ChangePasswordViewModel(private val repository: ProfileRepository) : ViewModel() {
    /**
     * This is public so the screen can clear the one-shot success and error flags after showing
     * them.
     */
    val mutableUiState: MutableStateFlow<ChangePasswordUiState> =
        MutableStateFlow(ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> = mutableUiState.asStateFlow()

    fun updateOldPassword(oldPassword: String) {
        mutableUiState.update { it.copy(oldPassword = oldPassword) }
    }

    fun updateNewPassword(newPassword: String) {
        mutableUiState.update { it.copy(newPassword = newPassword) }
    }

    fun updateConfirmPassword(confirmPassword: String) {
        mutableUiState.update { it.copy(confirmPassword = confirmPassword) }
    }

    fun onConfirmButton() {
        // The snapshot is taken before isLoading is set, so the request sends the passwords as
        // they were when the button was pressed.
        val state = mutableUiState.value
        mutableUiState.update { it.copy(isLoading = true) }
        // All three passwords are sent; the server checks the confirmation.
        val changePassword = ChangePassword(state.oldPassword, state.newPassword, state.confirmPassword)
        // The request runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModelScope.launch {
            when (val result = repository.api.changePassword(changePassword)) {
                is ApiResult.Success -> {
                    val response = result.data
                    // The new password comes from the snapshot, because the fields are blanked in
                    // the next step.
                    repository.api.storePassword(state.newPassword)
                    mutableUiState.update { currentState ->
                        currentState.copy(
                            oldPassword = "",
                            newPassword = "",
                            confirmPassword = "",
                            isSuccess = true,
                            apiMessage = response?.message,
                            isLoading = false
                        )
                    }
                }

                is ApiResult.Error -> {
                    // On error the typed passwords are kept so the user can retry, and a null
                    // message becomes an empty string.
                    mutableUiState.update { currentState ->
                        currentState.copy(
                            apiMessage = result.message ?: "",
                            isLoading = false,
                            isError = true
                        )
                    }
                }
            }
        }
    }
}
