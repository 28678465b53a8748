/*
 * Fetches grades and teachers for the organisation on the edited profile, after clearing the
 * previous list, message and error flag. A result with at least one grade is stored. Otherwise the
 * school is marked inactive. Fields are re-validated after every outcome.
 */
package app.checkout.ui

import network.ApiResult
import kotlinx.coroutines.flow.update

suspend fun EditProfileViewModel2.GetOrganisationGradeAndTeacherListCoroutine() {
    uiState.update {
        it.copy(
            isError = false,
            apiResponse = null,
            locationList = emptyList(),
            gradeAndTeacherList = null
        )
    }

    // With no organisation, an empty id is sent.
    val organisationName = uiState.value.editedProfile?.organisation?.value ?: ""

    when (val result = organisationRepository.api.fetchReservation(organisationName)) {
        is ApiResult.Success -> {
            val data = result.data

            // This is false for null data, null grades or an empty list, and all three take the
            // inactive branch.
            if (data?.grades?.isNotEmpty() == true) {
                uiState.update { it.copy(isLoading = false, gradeAndTeacherList = result.data) }
            } else {
                uiState.update {
                    it.copy(isSchoolInActive = true, isLoading = false, gradeAndTeacherList = null)
                }
            }

            recomputeFieldErrors()
        }

        is ApiResult.Error -> {
            uiState.update {
                it.copy(
                    isLoading = false,
                    isError = true,
                    apiResponse = result.message,
                    gradeAndTeacherList = null
                )
            }
            recomputeFieldErrors()
        }
    }
}
