/*
 * Acts as a function object that handles a picked LocationItem on the staff sign-up screen. While
 * the school is not inactive, the item becomes the selected grade and its teachers are loaded in
 * the view model's scope; otherwise it becomes the selected teacher.
 */
package app.ui2

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ui.staffsignup.StaffMemberSignUpUiState
import app.ui.staffsignup.StaffMemberSignUpViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.LocationItem
import app.ui.staffsignup.TeacherListByGradeJob

class DispatchAction(
        private val viewModel : StaffMemberSignUpViewModel,
        private val stateHolder : State<StaffMemberSignUpUiState>,
) : (LocationItem) -> Unit {
    override fun invoke(item : LocationItem) {
        // The flag is read from the State each time the action runs, not when the action is built,
        // so one instance follows later state changes.
        if (!stateHolder.value.isSchoolInActive) {
            viewModel.uiState.update { state ->
                state.copy(
                        selectedGrade = item
                )
            }
            // The state update finishes before this launch, so the new selectedGrade is already
            // in state when loading its teachers starts.
            viewModel.viewModelScope.launch {
                TeacherListByGradeJob(viewModel).run()
            }
        } else {
            viewModel.uiState.update { state ->
                state.copy(
                        selectedTeacher = item
                )
            }
        }
    }

}
