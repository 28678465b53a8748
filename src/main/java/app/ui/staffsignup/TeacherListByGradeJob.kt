/*
 * Loads the teachers for the selected organisation and grade and merges them into the state's
 * grade-and-teacher list, keeping the grades already there. Both ids come from uiState, so the
 * caller must store the selection before running the job. The submit check is re-run on success,
 * because whether a teacher is required depends on this list.
 */
package app.ui.staffsignup

import app.model2.GradesAndTeachers
import kotlinx.coroutines.flow.update
import network.ApiResult

class TeacherListByGradeJob(private val viewModel: StaffMemberSignUpViewModel) {

    suspend fun run() {
        viewModel.uiState.update { state ->
            state.copy(isLoading = true)
        }

        // Missing selections are sent as empty strings rather than stopping the request.
        val organizationId = viewModel.uiStateFlow.value.selectedOrganisation?.value.orEmpty()
        val gradeId = viewModel.uiStateFlow.value.selectedGrade?.value.orEmpty()

        when (val result = viewModel.teacherRepository.repository.fetchReservationByDate(organizationId, gradeId)) {
            is ApiResult.Success -> {
                if (result.data == null) viewModel.uiState.update { it.copy(isLoading = false) }
                result.data?.let { grades ->
                    viewModel.uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            gradeAndTeacherList = state.gradeAndTeacherList?.let { GradesAndTeachers(it.grades, grades.teachers) }
                        )
                    }
                }
                viewModel.updateSubmitEnabled()
            }
            is ApiResult.Error -> {
                // Errors set the message but not showErrorAlert.
                viewModel.uiState.update { state ->
                    state.copy(isError = true, errorMessage = result.message, isLoading = false)
                }
            }
        }
    }
}
