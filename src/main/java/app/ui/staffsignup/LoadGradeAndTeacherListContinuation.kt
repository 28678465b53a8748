/*
 * Switches the form to a newly chosen organisation. It flags loading and fetches that
 * organisation's grade and teacher data, keyed by its value. Only when the grade list is non-empty
 * does it store the organisation, clear the earlier grade and teacher picks and keep the response
 * for the selection dialogs.
 */
package app.ui.staffsignup

import app.domain.LocationItem
import kotlinx.coroutines.flow.update
import network.ApiResult

// Loads the grades and teachers of the chosen organisation
suspend fun StaffMemberSignUpViewModel.LoadGradeAndTeacherListContinuation(organisation : LocationItem , location: String ) {
    _uiStateFlow.update {
        it.copy(
            errorMessage = null,
            isLoading = true, isError = false
        )
    }
    val selectedOrganisationId = organisation.value
    when (val response = preferences.reservationApi.fetchReservation(orderDay = selectedOrganisationId)) {
        is ApiResult.Success -> {
            val gradeAndTeacherList = response.data?.grades
            // Only grades are checked. When grades are null or empty, the previous organisation
            // and picks stay in place and showErrorAlert is raised instead.
            if (gradeAndTeacherList != null && !gradeAndTeacherList.isEmpty()) {
                _uiStateFlow.update {
                    it.copy(
                        location = location,
                        selectedOrganisation = organisation,
                        selectedGrade = null,
                        selectedTeacher = null,

                        )
                }
                // Runs after the new organisation is already in state and before loading ends.
                updateUsername()
                _uiStateFlow.update {
                    it.copy(
                        isLoading = false, locationList = emptyList(),
                        gradeAndTeacherList = response.data
                    )
                }
            } else {
                _uiStateFlow.update {
                    it.copy(showErrorAlert = true, isLoading = false)
                }
            }
        }
        is ApiResult.Error -> {
            _uiStateFlow.update {
                it.copy(
                    errorMessage = response.message, isLoading = false, isError = true,
                    locationList = emptyList()
                )
            }
        }

    }
}
