/*
 * Reads the chosen organisation from state, asks the reservation API for its grades and teachers,
 * and writes either that list or a cleared selection back into the same mutable state.
 */
package app.checkout.ui

import network.ApiResult
import kotlinx.coroutines.flow.update
import network.ReservationApi

/**
 * Loads the grade and teacher lists for the selected organisation.
 *
 * An empty or missing grade list clears the grade and teacher selection and marks the school as inactive.
 */
internal suspend fun EditProfileViewModel.loadGradeAndTeacherList() {
    mutableState.update { it.copy(isError = false, apiResponse = null, locationList = emptyList()) }

    val selectedOrganisation = state.value.selectedOrganisation
    // With no organisation chosen, the request is still sent, using an empty id.
    val orgId = selectedOrganisation?.value ?: ""
    val result = (settingsStore.api as ReservationApi).fetchReservation(orgId)

    when (result) {
        is ApiResult.Success -> {
            val data = result.data
            // isNullOrEmpty covers both a null body and a body whose grades are null or empty.
            if (data?.grades.isNullOrEmpty()) {
                mutableState.update {
                    it.copy(
                        selectedGrade = null,
                        selectedTeacher = null,
                        isSchoolInActive = true,
                        isLoading = false
                    )
                }
            } else {
                // The email is cleared only when a usable grade list arrives.
                clearEmail()
                mutableState.update { it.copy(isLoading = false, gradeAndTeacherList = result.data) }
            }
        }
        is ApiResult.Error -> {
            mutableState.update {
                it.copy(
                    selectedGrade = null,
                    selectedTeacher = null,
                    isLoading = false,
                    isError = true,
                    apiResponse = result.message
                )
            }
        }
    }
}
