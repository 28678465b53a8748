/*
 * Fetches teachers by organisation and grade ids and merges them into the grade-and-teacher list
 * already in state, then calls validateForm so the form is checked again against the new data.
 */
package app.checkout.ui

import network.ApiResult
import app.model2.GradesAndTeachers
import kotlinx.coroutines.flow.update
import network.ReservationApi

/**
 * Loads the teachers for the selected organisation and grade, keeping the grades already loaded,
 * then revalidates the form.
 */
internal suspend fun EditProfileViewModel.loadOrganisationTeacherList() {
    mutableState.update { it.copy(isLoading = true, locationList = emptyList()) }

    val orgId = state.value.selectedOrganisation?.value ?: ""
    // Missing selections are sent as empty ids.
    val gradeId = state.value.selectedGrade?.value ?: ""
    val result = (resourceProvider.api as ReservationApi).fetchReservationByDate(orgId, gradeId)

    when (result) {
        is ApiResult.Success -> {
            if (result.data == null) {
                mutableState.update { it.copy(isLoading = false) }
                validateForm()
            }
            result.data?.let { data ->
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        gradeAndTeacherList = it.gradeAndTeacherList?.let { current ->
                            GradesAndTeachers(current.grades, data.teachers)
                        }
                    )
                }
                validateForm()
            }
        }

        is ApiResult.Error -> {
            // Unlike both success paths, an error does not call validateForm.
            mutableState.update {
                it.copy(isLoading = false, isError = true, apiResponse = result.message)
            }
        }
    }
}
