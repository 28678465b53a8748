package app.checkout.ui

import app.network.ApiResult
import kotlinx.coroutines.flow.update

class LoadOrganisationTeachers(private val viewModel: EditProfileViewModel) {
    suspend operator fun invoke() {
        // Clears any earlier error and the filtered list before the request, so an old modal
        // message is not shown while loading.
        viewModel.uiState.update {
            it.copy(
                isLoading = true,
                isModalError = false,
                modalMessage = null,
                filteredItems = emptyList(),
            )
        }
        val profile = viewModel.uiStateFlow.value.editedProfile
        // A missing organisation or grade becomes an empty string; the fetch still runs.
        val organisationId = profile?.organisation?.code.orEmpty()
        val gradeId = viewModel.uiStateFlow.value.editedProfile?.grade?.code.orEmpty()
        val teacherResult = viewModel.teacherRepository.repository.fetchReservationByDate(organisationId, gradeId)

        when (teacherResult) {
            is ApiResult.Success -> {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        editedProfile = it.editedProfile?.copy(teachers = teacherResult.data?.teachers)
                    )
                }

                // Validity is recomputed after either outcome, which also refreshes isSaveEnabled.
                viewModel.recomputeFieldErrors()
            }

            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        isModalError = true,
                        modalMessage = teacherResult.message
                    )
                }
                viewModel.recomputeFieldErrors()
            }
        }
    }
}
