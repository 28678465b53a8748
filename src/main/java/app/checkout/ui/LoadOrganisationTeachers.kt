/*
 * Fetches the teachers for the chosen organisation and grade, stores them in the edited profile,
 * and reports loading and errors through the view model's state.
 */
package app.checkout.ui

import network.ApiResult
import kotlinx.coroutines.flow.update

class LoadOrganisationTeachers(private val viewModel: EditProfileViewModel2) {
    suspend operator fun invoke() {
        // Empties the location list while loading, so earlier results do not linger.
        viewModel.uiState.update {
            it.copy(
                isLoading = true,
                isError = false,
                apiResponse = null,
                locationList = emptyList(),
            )
        }
        val profile = viewModel.uiStateFlow.value.editedProfile
        // A missing organisation or grade value becomes an empty string before the request.
        val organisationId = profile?.organisation?.value.orEmpty()
        val gradeId = viewModel.uiStateFlow.value.editedProfile?.grade?.value.orEmpty()
        val teacherResult = viewModel.teacherRepository.repository.fetchReservationByDate(organisationId, gradeId)

        when (teacherResult) {
            is ApiResult.Success -> {
                // Teachers are stored only when an edited profile exists; a failed call leaves the
                // previous list in place.
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        editedProfile = it.editedProfile?.copy(teachers = teacherResult.data?.teachers)
                    )
                }

                // Both branches revalidate so the teacher flag follows whatever list the profile
                // now holds.
                viewModel.recomputeFieldErrors()
            }

            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                        apiResponse = teacherResult.message
                    )
                }
                viewModel.recomputeFieldErrors()
            }
        }
    }
}
