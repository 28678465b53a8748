/*
 * Sets the loading state, sends the profile through the reservation API, then writes the success
 * or failure back into the shared mutable state the screen reads.
 */
package app.checkout.ui

import network.ApiResult
import app.model2.ProfileNew
import kotlinx.coroutines.flow.update
import network.ReservationApi

/**
 * Submits the new profile and records the outcome in the UI state.
 */
internal suspend fun EditProfileViewModel.confirmProfile(confirmRequest: ProfileNew) {
    // Error and response are cleared first so an earlier failure message does not linger during
    // the new request.
    mutableState.update { it.copy(isLoading = true, isError = false, apiResponse = null) }

    val result = (navigator.api as ReservationApi).createReservation(confirmRequest)

    when (result) {
        is ApiResult.Success -> {
            mutableState.update { it.copy(isLoading = false, isSuccess = true, isSuccessState = true, apiResponse = result.data?.message) }
        }

        is ApiResult.Error -> {
            mutableState.update { it.copy(isLoading = false, isError = true, apiResponse = result.message ?: "") }
        }
    }
}
