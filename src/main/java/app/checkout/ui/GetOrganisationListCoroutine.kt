package app.checkout.ui

import kotlinx.coroutines.flow.update

suspend fun EditProfileViewModel.GetOrganisationListCoroutine(
    fullAddress: String,
    filterType: String
) {
    // The old list is emptied while loading, so stale locations never show.
    _uiState.update {
        it.copy(
            isLoading = true,
            isError = false,
            apiResponse = null,
            locationList = emptyList()
        )
    }

    // On error the list stays empty. Success with null data leaves it null.
    when (val result = profileRepository.api.fetchReservationList(fullAddress, filterType)) {
        is ApiResult.Success -> {
            _uiState.update {
                it.copy(
                    locationList = result.data?.toList(),
                    isLoading = false
                )
            }
        }
        is ApiResult.Error -> {
            _uiState.update {
                it.copy(
                    isError = true,
                    isLoading = false,
                    apiResponse = result.message
                )
            }
        }
    }
}
