package app.ui.staffsignup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import api.ActivationApi
import app.util.isValidEmail
import validation.Validator
import navigation.Navigator
import storage.TokenStore


class StaffMemberSignUpViewModel(
    val authService: AuthService,
    val validator: Validator,
    val navigator: Navigator,
    val preferences: ActivationApi,
    val teacherRepository: TeacherRepository,
    val tokenStore: TokenStore
) : ViewModel() {

    /**
     * Mutable so the jobs can update state directly; the screen should read uiStateFlow.
     */
    val uiState = MutableStateFlow(StaffMemberSignUpUiState())

    val uiStateFlow: StateFlow<StaffMemberSignUpUiState> = uiState.asStateFlow()


    fun updateSubmitEnabled() {
        val state = uiStateFlow.value
        // The entered name is checked as a full address on the selected organisation's domain
        val isValid = state.selectedGrade != null &&
                (state.gradeAndTeacherList?.teachers.isNullOrEmpty() ||  state.selectedTeacher != null) &&
                (state.hasValidEmailDomain() || state.newStaffEmail?.isNotEmpty() == true && "${state.newStaffEmail}@${state.selectedOrganisation?.data?.domain ?: ""}".isValidEmail())

        uiState.update {
            it.copy(isConfirmEnabled = isValid)
        }
    }

    fun resetErrors() {
        uiState.update {
            it.copy(
                isError = false,
                errorMessage = null,
                hasInputError = false,
                showFieldError = false,
                showFormError = false
            )
        }
        // Clearing errors can change nothing else, but the confirm flag is recomputed from current
        // state.
        updateSubmitEnabled()
    }

    fun clearUsername() {
        uiState.update {
            // Each call flips the location modal and clears the username and selected location.
            it.copy(username = "", showLocationModal = !uiStateFlow.value.showLocationModal, selectedLocation = null)
        }
    }

}
