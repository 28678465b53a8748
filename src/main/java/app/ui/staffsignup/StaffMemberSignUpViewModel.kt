/*
 * Holds the staff sign-up screen's state in one MutableStateFlow and walks the user through
 * organisation type, organisation, grade, teacher and staff e-mail. State changes go through
 * update on uiState. Selection handlers such as selectOrganisationType and onDialogValueChange
 * then re-run updateSubmitEnabled, so the confirm button follows the latest choices. Network work
 * is launched in viewModelScope. Part of it goes through job classes such as ConfirmJob and
 * TeacherListByGradeJob, which receive this view model and write their results back into uiState.
 */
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
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.domain.LocationItem
import app.orderstatus.FocusState
import app.registration.RegisterParent
import app.registration.RegisterStudentData
import kotlinx.coroutines.launch


class StaffMemberSignUpViewModel(
    val authService: AuthService,
    val validator: Validator,
    val navigator: Navigator,
    val preferences: ActivationApi,
    val teacherRepository: TeacherRepository,
    val tokenStore: TokenStore
) : ViewModel() {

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
        // Re-derives isConfirmEnabled so the button reflects the current inputs once the error
        // flags are gone.
        updateSubmitEnabled()
    }

    fun clearUsername() {
        uiState.update {
            // Toggles the location modal rather than closing it, and drops the chosen location
            // along with the typed name.
            it.copy(username = "", showLocationModal = !uiStateFlow.value.showLocationModal, selectedLocation = null)
        }
    }

    // ---- members the screen and the jobs call (written from their callers) ----

    val _uiStateFlow get() = uiState

    /** The sign-up form handed over by the route; kept in the state, where ConfirmJob reads it. */
    var registerParent: RegisterParent?
        get() = uiStateFlow.value.registerParent
        set(value) { viewModelScope.launch { StaffSignUpStateUpdater(this@StaffMemberSignUpViewModel, value)(this) } }

    /**
     * Each show* method flips its flag, so one call opens the view and the next closes it.
     */
    fun showModal() = uiState.update { it.copy(showLocationModal = !uiStateFlow.value.showLocationModal) }

    fun showFirstDialog() = uiState.update { it.copy(showFirstDialog = !uiStateFlow.value.showFirstDialog) }

    fun showSecondDialog() = uiState.update { it.copy(showSecondDialog = !uiStateFlow.value.showSecondDialog) }

    fun selectOrganisationType(type: FocusState) {
        // The grade, teacher and lists belong to the previous organisation, so they are cleared
        // and the submit check is re-run.
        uiState.update { it.copy(selectedOrganisationType = type, selectedOrganisation = null, selectedGrade = null, selectedTeacher = null, gradeAndTeacherList = null) }
        updateSubmitEnabled()
    }

    fun updatedModalText(text: String) {
        uiState.update { it.copy(locationModal = text) }
        // The organisation list loads asynchronously from the typed text, and uiState already
        // holds that text before the request starts.
        viewModelScope.launch { LoadOrganisationListContinuation(text) }
    }

    fun onErrorAlertChange() = uiState.update { it.copy(showErrorAlert = false) }

    fun onLocationItemClick(item: LocationItem) {
        // An item with no data counts as active. Only an explicit isActive of false marks the
        // school inactive and skips loading its grades.
        uiState.update { it.copy(showLocationModal = false, isSchoolInActive = item.data?.isActive == false) }
        if (item.data?.isActive != false) viewModelScope.launch { LoadGradeAndTeacherListContinuation(item, item.text) }
    }

    /**
     * Username edits only need the submit check re-run.
     */
    fun updateUsername() = updateSubmitEnabled()

    /** A grade (first dialog) loads its teachers; a teacher (second dialog) is only kept. */
    fun onDialogValueChange(item: LocationItem, isGrade: Boolean) {
        if (isGrade) {
            // A new grade invalidates the teacher chosen for the old one. State is updated before
            // the launch because TeacherListByGradeJob reads selectedGrade from uiState.
            uiState.update { it.copy(selectedGrade = item, selectedTeacher = null, showFirstDialog = false) }
            viewModelScope.launch { TeacherListByGradeJob(this@StaffMemberSignUpViewModel).run() }
        } else {
            uiState.update { it.copy(selectedTeacher = item, showSecondDialog = false) }
        }
        updateSubmitEnabled()
    }

    fun onDialogClose() = uiState.update { it.copy(showFirstDialog = false, showSecondDialog = false, isSchoolInActive = false) }

    /** Registers the handed-over form with the chosen organisation, grade, teacher and staff e-mail. */
    fun onConfirmRegistration() {
        val state = uiStateFlow.value
        // Without a handed-over form, nothing is sent and no error is shown.
        val form = state.registerParent ?: return
        val staffEmail = state.newStaffEmail?.let { "$it@${state.selectedOrganisation?.data?.domain ?: ""}" }
        val signUpForm = form.copy(studentData = RegisterStudentData(staffEmail, state.selectedOrganisation, state.selectedGrade, state.selectedTeacher))
        viewModelScope.launch { ConfirmJob(this@StaffMemberSignUpViewModel, signUpForm).run() }
    }

    /**
     * The navigation action gets a fresh snapshot of the current state, not the live flow.
     */
    fun redirectToLogin(navController: NavController) =
        LoginNavigationAction(this, navController, mutableStateOf(uiStateFlow.value))()

    fun onErrorDialogDismiss() = resetErrors()

    /** An organisation that can't be used (no grades) sends the user back to the sign-up form. */
    fun navigateToSignUpIfSchoolErrorFound(navController: NavController, message: String?) {
        // Pops the back stack only when there is a message and no organisation is selected;
        // otherwise the screen stays.
        if (message != null && uiStateFlow.value.selectedOrganisation == null) navController.popBackStack()
    }
}
