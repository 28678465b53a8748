/*
 * Loads and deletes child profiles through the reservation API and publishes the outcome as a
 * single ProfilesUiState in a state flow. Each network call runs in viewModelScope and folds its
 * result into the state with update. A fetch starts on creation and on refresh, and a successful
 * delete triggers another fetch.
 */
package app.profile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import deactivation.DeactivationApi
import app.model2.ChildrenInfo
import network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfilesViewModel @Inject constructor(private val repository: DeactivationApi, private val profileApi: DeactivationApi) :
    ViewModel() {

    val uiState: MutableStateFlow<ProfilesUiState> = MutableStateFlow(ProfilesUiState())
    /**
     * Read-only view of uiState for the screen; writes go through uiState.update.
     */
    val uiStateFlow = uiState.asStateFlow()

    init {
        getProfiles()
        // Raises isLoading after the fetch is launched; the fetch's result handler is what lowers
        // it again.
        uiState.update { it.copy(isLoading = true) }
    }

    fun getProfiles() {
        viewModelScope.launch {
            when (val response = repository.reservationApi.fetchReservationHistory()) {
                is ApiResult.Success<*> -> {
                    (response.data as List<ChildrenInfo>?)?.let { profiles ->
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                profilesList = profiles
                            )
                        }
                    } ?: uiState.update { it.copy(isLoading = false) }
                }

                is ApiResult.Error -> {
                    // Errors keep the previous profilesList and store the message, or an empty
                    // string when it is null.
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            apiResponse = response.message ?: ""
                        )
                    }
                }
            }
        }
    }

    fun refresh() {
        getProfiles()
        uiState.update { it.copy(isLoading = true) }
    }

    // Selecting a profile toggles the delete dialog.
    fun selectProfile(profile: ChildrenInfo?) {
        uiState.update {
            it.copy(
                selectedProfile = profile,
                showDeleteDialog = !uiStateFlow.value.showDeleteDialog
            )
        }
    }


    fun deleteProfile(profileId: Int) {
        viewModelScope.launch {
            when (val response = profileApi.reservationApi.cancelReservation(profileId)) {
                is ApiResult.Success -> {
                    uiState.update {
                        it.copy(
                            isDeleted = true,
                            showProfilesList = true,
                            selectedProfile = null
                        )
                    }
                    // Reloads the list after a delete; unlike refresh, isLoading is not raised
                    // first, and showDeleteDialog is left as it was.
                    getProfiles()

                }
                is ApiResult.Error -> {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            apiResponse = response.message ?: ""
                        )
                    }
                }
            }
        }
    }
}
