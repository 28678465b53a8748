/*
 * Runs an organisation search by name, filtered by the enum name of the selected organisation type
 * (for example "School"), and puts the hits into locationList for the location modal.
 */
package app.ui.staffsignup

import kotlinx.coroutines.flow.update
import network.ApiResult

// Searches the organisations of the selected organisation type
suspend fun StaffMemberSignUpViewModel.LoadOrganisationListContinuation(searchName:String) {
    // The list is emptied first, so earlier hits are gone while loading and stay gone on error.
    uiState.update {
        it.copy(
            errorMessage = null,
            isLoading = true, isError = false,
            locationList = emptyList()
        )
    }
    val organisationType = uiStateFlow.value.selectedOrganisationType.name
    val listResult = navigator.reservationApi.fetchReservationList(searchName,organisationType)
    when(listResult) {
        is ApiResult.Success -> {
            uiState.update {
                it.copy(
                    isLoading = false,
                    locationList = listResult.data?.toList(),



                )
            }
        }
        is ApiResult.Error -> {
            uiState.update {
                it.copy(
                    errorMessage = listResult.message,
                    isLoading = false,
                    isError = true,

                )
            }
        }
    }
}
