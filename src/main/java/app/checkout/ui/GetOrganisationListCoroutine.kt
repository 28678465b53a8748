/*
 * Searches organisations by address and filter. Before the call it shows loading and clears the
 * old list and error, then it stores either the results or the error message.
 */
package app.checkout.ui

import network.ApiResult
import kotlinx.coroutines.flow.update

suspend fun EditProfileViewModel2.GetOrganisationListCoroutine(
    fullAddress: String,
    filterType: String
) {
    uiState.update {
        it.copy(
            isLoading = true,
            isError = false,
            apiResponse = null,
            locationList = emptyList()
        )
    }

    when (val result = profileRepository.api.fetchReservationList(fullAddress, filterType)) {
        is ApiResult.Success -> {
            uiState.update {
                it.copy(
                    locationList = result.data?.toList(),
                    isLoading = false
                )
            }
        }
        is ApiResult.Error -> {
            uiState.update {
                it.copy(
                    isError = true,
                    isLoading = false,
                    apiResponse = result.message
                )
            }
        }
    }
}
