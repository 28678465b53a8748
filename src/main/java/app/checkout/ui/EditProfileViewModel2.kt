/*
 * Holds the edit-profile form in one state flow: the edited profile, five validity flags, dialog
 * and search visibility, and loading or error output. Each field setter writes the profile and
 * reruns validation, which then recomputes whether confirming is enabled. Picking an organisation
 * clears its grade and teacher and reloads options, picking a grade loads its teachers, and
 * confirming sends the profile when every flag holds. Task classes write to the same mutable flow
 * and call back into validation.
 */
package app.checkout.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.ActionFunction
import app.cart.RetryFunction
import app.domain.LocationItem
import app.model2.ProfileEdited
import app.orderstatus.FocusState
import kotlinx.coroutines.launch
import app.data.classes.ClassRepository
import app.data.preferences.PreferencesStoreImpl
import app.data.profile.ProfileRepository
import activation.GiftCardsApi
import app.domain.TeacherRepository
import app.model2.ProfileFull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job

class EditProfileViewModel2(
    val profileRepository: ProfileRepository,
    val organisationRepository: GiftCardsApi,
    val teacherRepository: TeacherRepository,
    val classRepository: ClassRepository,
    val preferencesStore: PreferencesStoreImpl,
) : ViewModel() {
    /**
     * Left public and mutable because the task classes update it directly; uiStateFlow exposes the
     * same state read-only.
     */
    val uiState: MutableStateFlow<EditProfileUiState> = MutableStateFlow(EditProfileUiState())
    val uiStateFlow: StateFlow<EditProfileUiState> = uiState.asStateFlow()

    /**
     * Holds the running organisation search so that a newer text can cancel it and only the latest
     * text is looked up.
     */
    private var organisationLookupJob: Job? = null

    // region Helper functions
    fun updateSaveEnabled() {
        val current = uiStateFlow.value

        // Confirm is enabled only when all five flags are true at once; it is stored rather than
        // derived, so it must be refreshed after any flag changes.
        val isFieldsValid =
            current.isTeacherValid &&
                    current.isHeadCountValid &&
                    current.isGradeValid &&
                    current.isFirstNameValid &&
                    current.isLastNameValid

        uiState.update { it.copy(isConfirmEnabled = isFieldsValid) }
    }

    /**
     * Checks grades, not teachers: true when the profile has a grade list or a chosen grade, or
     * when grades were loaded remotely.
     */
    fun hasSelectedTeachers(): Boolean {
        val profile = uiStateFlow.value.editedProfile
        val hasGrades = !profile?.grades.isNullOrEmpty()
        val hasGrade = profile?.grade != null
        val hasRemoteGrades =
            uiStateFlow.value.gradeAndTeacherList?.grades?.isNotEmpty() == true
        return hasGrades || hasGrade || hasRemoteGrades
    }

    fun hasSelectedClasses(): Boolean {
        val profile = uiStateFlow.value.editedProfile
        val hasClasses = !profile?.teachers.isNullOrEmpty()
        val hasTeacher = profile?.teacher != null
        return hasClasses || hasTeacher
    }

    /**
     * Closes every dialog and clears the error and message, then revalidates so the flags match
     * the profile left behind.
     */
    fun resetForm() {
        uiState.update {
            it.copy(
                showFirstDialog = false,
                showSecondDialog = false,
                showAgreementDialog = false,
                isError = false,
                apiResponse = null
            )
        }
        recomputeFieldErrors()
    }

    fun updateEditable() {
        recomputeFieldErrors()
        uiState.update {
            it.copy(
                showAgreementDialog = !uiStateFlow.value.showAgreementDialog
            )
        }
    }

    /**
     * Toggles the location modal, so the same call both opens and closes it, and always empties
     * the search text and results.
     */
    fun clearSearchText() {
        uiState.update {
            it.copy(
                locationModal = "",
                showLocationModal = !uiStateFlow.value.showLocationModal,
                locationList = null,
            )
        }
    }

    fun recomputeFieldErrors() {
        val current = uiStateFlow.value
        val profile = current.editedProfile
        val remotelyLoadedGrades = current.gradeAndTeacherList?.grades
        val remotelyLoadedTeachers = current.gradeAndTeacherList?.teachers

        // A selection is valid when made, or when there is nothing to select from
        val headCountValid =
            if ((!remotelyLoadedGrades.isNullOrEmpty() || !profile?.grades.isNullOrEmpty()) && profile?.grade != null) {
                true
            } else {
                // Otherwise the grade is valid only when nothing is selectable or chosen: with
                // grades [A, B] loaded and no grade picked, hasSelectedTeachers is true, so the
                // flag is false.
                !hasSelectedTeachers()
            }

        val teacherValid =
            if ((!remotelyLoadedTeachers.isNullOrEmpty() || !profile?.teachers.isNullOrEmpty()) && profile?.teacher != null) {
                true
            } else {
                // The fallback looks only at the profile's own teacher list and choice, not at the
                // remotely loaded teachers.
                !hasSelectedClasses()
            }

        // The organisation type is only required when the organisation asks for it
        val orgTypeValid =
            if (profile?.organisation?.data?.isHeadCountCalculation == true) {
                !profile?.headCount.isNullOrEmpty()
            } else {
                true
            }

        val validFirstName = !profile?.firstName.isNullOrEmpty()
        val validLastName = !profile?.lastName.isNullOrEmpty()

        // The grade result fills isGradeValid and the head-count result fills isHeadCountValid,
        // whatever the local names say.
        uiState.update {
            it.copy(
                isFirstNameValid = validFirstName,
                isLastNameValid = validLastName,
                isGradeValid = headCountValid,
                isHeadCountValid = orgTypeValid,
                isTeacherValid = teacherValid
            )
        }
        updateSaveEnabled()
    }

    // endregion

    // The form's setters and dialog actions, as the edit-profile screen calls them.
    fun updateFirstName(text: String) = updateProfile { it.copy(firstName = text) }
    fun updateLastName(text: String) = updateProfile { it.copy(lastName = text) }
    fun updateHeadCount(text: String) = updateProfile { it.copy(headCount = text) }
    /**
     * Leaves the profile untouched while editedProfile is null, but still revalidates.
     */
    private fun updateProfile(change: (ProfileFull) -> ProfileFull) {
        uiState.update { it.copy(editedProfile = it.editedProfile?.let(change)) }
        recomputeFieldErrors()
    }
    fun showFirstDialog() = uiState.update { it.copy(showFirstDialog = !uiStateFlow.value.showFirstDialog) }
    fun showSecondDialog() = ActionFunction(this, 1)()
    fun isFirstSelectionEnabled() = hasSelectedTeachers()
    fun isSecondSelectionEnabled() = hasSelectedClasses()
    fun onDialogClose() = resetForm()
    fun showModal() = clearSearchText()
    fun showAgreementDialog() = RetryFunction(1, this)()

    /** Stores the search text; codes shorter than the minimum length for their type are not looked up. */
    fun updatedModalText(code: String) {
        val type = uiStateFlow.value.selectedOrganisationType
        // Lookups start from 6 characters for School and Business and from 4 for Camp; other or
        // missing types search at any length. For example, "ABCD" searches for Camp but not for
        // School.
        if ((code.length > 5 || type != FocusState.School) && (code.length > 3 || type != FocusState.Camp) &&
            (code.length > 5 || type != FocusState.Business)
        ) {
            organisationLookupJob?.cancel()
            organisationLookupJob = viewModelScope.launch { GetOrganisationListCoroutine(code, type?.name ?: "") }
        }
        // The typed text is kept even when it is too short to search.
        uiState.update { it.copy(locationModal = code) }
    }

    /** A new organisation drops the grade and teacher chosen for the old one and loads its grades. */
    fun onLocationItemClick(item: LocationItem) {
        updateProfile { it.copy(organisation = item, grade = null, teacher = null, grades = null, teachers = null) }
        clearSearchText()
        viewModelScope.launch { GetOrganisationGradeAndTeacherListCoroutine() }
    }

    /** A grade (first dialog) loads its teachers; a teacher completes the form. */
    fun onItemSelected(item: LocationItem) {
        if (uiStateFlow.value.showFirstDialog) {
            updateProfile { it.copy(grade = item, teacher = null) }
            // The grade is written before the launch because the loader reads it back from the
            // state to choose which teachers to fetch.
            viewModelScope.launch { LoadOrganisationTeachers(this@EditProfileViewModel2)() }
        } else {
            updateProfile { it.copy(teacher = item) }
        }
        uiState.update { it.copy(showFirstDialog = false, showSecondDialog = false) }
    }

    /** Saves only when all five fields are valid. */
    fun onConfirm() {
        // Revalidates first so the check uses flags from the current profile, not ones left from
        // an earlier edit or load.
        recomputeFieldErrors()
        val value = uiStateFlow.value
        val profile = value.editedProfile
        if (value.isTeacherValid && value.isGradeValid && value.isHeadCountValid && value.isFirstNameValid &&
            value.isLastNameValid && profile != null
        ) {
            // Head count is parsed with toIntOrNull, so text that is not a whole number is sent as
            // null.
            val edited = ProfileEdited(
                profile.id, profile.firstName, profile.lastName, profile.organisation?.value?.toInt(),
                profile.grade?.value?.toInt(), profile.teacher?.value?.toInt(), profile.headCount?.toIntOrNull()
            )
            viewModelScope.launch { ConfirmProfileTask(this@EditProfileViewModel2, edited)() }
        }
    }
}
