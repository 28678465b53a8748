/*
 * Queries organisations by type and search text and stores the results as the location list in the
 * mutable state.
 */
package app.checkout.ui

import network.ApiResult
import kotlinx.coroutines.flow.update
import network.ReservationApi

/**
 * Loads the organisations for the given type and query into the location list.
 */
internal suspend fun EditProfileViewModel.loadOrganisationList(type: String, query: String) {
    mutableState.update {
        it.copy(isLoading = true, isError = false, apiResponse = null, locationList = emptyList())
    }

    val result = (userRepository.api as ReservationApi).fetchReservationList(query, type)

    when (result) {
        is ApiResult.Success -> {
            val data = result.data
            mutableState.update {
                // A null body leaves locationList null rather than empty, although the start of
                // the call sets it to an empty list.
                it.copy(isLoading = false, locationList = data?.toMutableList())
            }
        }

        is ApiResult.Error -> {
            mutableState.update {
                it.copy(isLoading = false, isError = true, apiResponse = result.message)
            }
        }
    }
}
