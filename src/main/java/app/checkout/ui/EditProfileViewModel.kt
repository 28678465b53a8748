/*
 * Holds the new-profile form state in one StateFlow and applies the form's edits, dialog toggles
 * and validation to it. Setters write a field and then recompute isConfirmEnabled through
 * validateForm. The per-field validity flags are refreshed only by updateValidation, which runs
 * when the agreement dialog toggles and on confirm. Typing a search may start a lookup job that
 * cancels the previous one. Picking a grade starts a teacher load, and confirm builds a ProfileNew
 * and submits it through confirmProfile in the view model scope.
 */
package app.checkout.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.ActionFunction
import app.domain.LocationItem
import app.model2.ProfileNew
import app.orderstatus.FocusState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import activation.ActivationApi
import activation.GiftCardsApi
import app.core.AppNavigator
import app.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EditProfileViewModel(
    val userRepository: UserRepository,
    val settingsStore: ActivationApi,
    val resourceProvider: GiftCardsApi,
    val navigator: AppNavigator
) : ViewModel() {

    private val _state = MutableStateFlow(NewProfileUiState())
    /**
     * Gives code in the module write access to the same flow that state mirrors.
     */
    internal val mutableState get() = _state
    val state: StateFlow<NewProfileUiState> = _state.asStateFlow()

    /**
     * Keeps the latest location lookup so a newer search can cancel it.
     */
    private var organisationLookupJob: Job? = null

    /**
     * Sets only isConfirmEnabled and leaves the per-field error flags alone. Grade and both names
     * are always required. For example, with no teacher list and no head-count flag, a grade plus
     * two non-empty names enables confirm.
     */
    fun validateForm() {
        val current = state.value
        val isAgeSelected = current.selectedGrade != null
        val isMobileValid = current.firstName.isNotEmpty()
        val isServiceNumValid = current.lastName.isNotEmpty()
        // A center is only required when the options offer any.
        val isCenterValid = current.gradeAndTeacherList?.teachers?.isNotEmpty() != true || current.selectedTeacher != null
        // The guardian number is only required when the selected location asks for it.
        val isGuardianMobileValid =
            current.selectedOrganisation?.data?.isHeadCountCalculation != true || current.headCount.isNotEmpty()

        val isFormValid =
            isAgeSelected && isMobileValid && isServiceNumValid && isCenterValid && isGuardianMobileValid

        _state.update {
            it.copy(isConfirmEnabled = isFormValid)
        }
    }

    /**
     * Closes both selection dialogs and the inactive notice, drops the error message, then
     * recomputes the confirm flag.
     */
    fun resetAndValidate() {
        _state.update {
            it.copy(
                showFirstDialog = false,
                showSecondDialog = false,
                isSchoolInActive = false,
                isError = false,
                apiResponse = null
            )
        }
        validateForm()
    }


    /**
     * Refreshes validity before flipping the dialog, so opening it also marks empty names or a bad
     * head count as errors.
     */
    fun toggleDialogState() {
        updateValidation()
        _state.update {
            it.copy(showAgreementDialog = !state.value.showAgreementDialog)
        }
    }

    /**
     * Toggles the location modal and empties the search text and results, so each open or close
     * starts from a blank search.
     */
    fun clearEmail() {
        _state.update {
            it.copy(
                locationModal = "",
                showLocationModal = !state.value.showLocationModal,
                locationList = null
            )
        }
    }

    /**
     * Stricter than validateForm: a required head count must parse as an Int, so "12" passes while
     * "1.5" or "" fails.
     */
    private fun updateValidation() {
        _state.update {
            val isGuardianNumberValid =
                (it.selectedOrganisation?.data?.isHeadCountCalculation != true) || it.headCount.toIntOrNull() != null

            it.copy(
                isFirstNameValid = it.firstName.isNotEmpty(),
                isLastNameValid = it.lastName.isNotEmpty(),
                isHeadCountValid = isGuardianNumberValid
            )
        }
    }

    // The form's setters and dialog actions, as the new-profile screen calls them.
    fun updateFirstName(text: String) { _state.update { it.copy(firstName = text) }; validateForm() }
    fun updateLastName(text: String) { _state.update { it.copy(lastName = text) }; validateForm() }
    fun updateConfirmText(text: String) { _state.update { it.copy(headCount = text) }; validateForm() }
    /**
     * Clears the organisation, grade, teacher and loaded options so nothing chosen under the
     * previous type survives.
     */
    fun updateOrganisationType(type: FocusState) {
        _state.update { it.copy(selectedOrganisationType = type, selectedOrganisation = null, selectedGrade = null, selectedTeacher = null, gradeAndTeacherList = null) }
        validateForm()
    }
    fun showModal() = clearEmail()
    fun showAgreementDialog() = toggleDialogState()
    fun onDialogClose() = ActionFunction(this, 2)()
    /**
     * Each dialog setter flips its flag, so a second call closes the dialog again.
     */
    fun showFirstDialog() = _state.update { it.copy(showFirstDialog = !it.showFirstDialog) }
    fun showSecondDialog() = _state.update { it.copy(showSecondDialog = !it.showSecondDialog) }
    fun loadGrades() { viewModelScope.launch { loadGradeAndTeacherList() } }

    /** Stores the search text; codes shorter than the minimum length for their type are not looked up. */
    fun updatedModalText(code: String) {
        val type = state.value.selectedOrganisationType
        // Minimum lengths are more than 5 characters for School and Business and more than 3 for
        // Camp; any other or null type searches at every length. For example, "abcd" searches for
        // Camp but not for School.
        if ((code.length > 5 || type != FocusState.School) && (code.length > 3 || type != FocusState.Camp) &&
            (code.length > 5 || type != FocusState.Business)
        ) {
            organisationLookupJob?.cancel()
            organisationLookupJob = viewModelScope.launch { loadOrganisationList(type?.name ?: "", code) }
        }
        // The text is stored whether or not a lookup started.
        _state.update { it.copy(locationModal = code) }
    }

    /** A grade (first dialog) loads its teachers; a teacher completes the form. */
    fun onItemSelected(item: LocationItem) {
        // showFirstDialog tells which list the item came from; a new grade clears the earlier
        // teacher before the teacher list loads.
        if (state.value.showFirstDialog) {
            _state.update { it.copy(selectedGrade = item, selectedTeacher = null, showFirstDialog = false) }
            viewModelScope.launch { loadOrganisationTeacherList() }
        } else {
            _state.update { it.copy(selectedTeacher = item, showSecondDialog = false) }
            validateForm()
        }
    }

    /** Any invalid name or head count sends nothing; an empty head count is sent as null. */
    fun onConfirm() {
        // Validity is refreshed first so the check below reads current flags.
        updateValidation()
        val s = state.value
        if (!s.isFirstNameValid || !s.isLastNameValid || !s.isHeadCountValid) return
        val headCount = s.headCount.toIntOrNull()
        // Missing selections are sent as null ids.
        val profile = ProfileNew(
            s.firstName, s.lastName, s.selectedOrganisation?.value?.toInt(), s.selectedGrade?.value?.toInt(),
            s.selectedTeacher?.value?.toInt(), headCount
        )
        // Submission runs asynchronously, so this method returns before it finishes.
        viewModelScope.launch { confirmProfile(profile) }
    }
}
