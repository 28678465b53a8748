package app.checkout.ui

import kotlinx.coroutines.flow.update

suspend fun EditProfileViewModel.GetOrganisationGradeAndTeacherListCoroutine() {
    // Clears earlier results so stale grades never outlive a new request.
    _uiState.update {
        it.copy(
            isError = false,
            apiResponse = null,
            locationList = emptyList(),
            gradeAndTeacherList = null
        )
    }

    // With no organisation, an empty name is sent.
    val organisationName = uiState.value.editedProfile?.organisation?.name ?: ""

    when (val result = organisationRepository.api.fetchReservation(organisationName)) {
        is ApiResult.Success -> {
            val data = result.data

            // A null or empty grade list marks the school inactive and clears the list.
            if (data?.grades?.isNotEmpty() == true) {
                _uiState.update { it.copy(isLoading = false, gradeAndTeacherList = result.data) }
            } else {
                _uiState.update {
                    it.copy(isSchoolInActive = true, isLoading = false, gradeAndTeacherList = null)
                }
            }

            // Field errors depend on the grade list, so both branches recompute.
            recomputeFieldErrors()
        }

        is ApiResult.Error -> {
            _uiState.update {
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
