package app.checkout.ui

import androidx.lifecycle.ViewModel
import app.data.classes.ClassRepository
import app.data.preferences.PreferencesStoreImpl
import app.data.profile.ProfileRepository
import activation.GiftCardsApi
import app.domain.TeacherRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the edit-profile form state. Every change goes through uiState, and the validity flags
 * come from recomputeFieldErrors.
 */
class EditProfileViewModel2(
    val profileRepository: ProfileRepository,
    val organisationRepository: GiftCardsApi,
    val teacherRepository: TeacherRepository,
    val classRepository: ClassRepository,
    val preferencesStore: PreferencesStoreImpl,
) : ViewModel() {
    val uiState: MutableStateFlow<EditProfileUiState> = MutableStateFlow(EditProfileUiState())
    val uiStateFlow: StateFlow<EditProfileUiState> = uiState.asStateFlow()

    // region Helper functions
    fun updateSaveEnabled() {
        val current = uiStateFlow.value

        // Save is enabled only when all five flags hold. Organisation-type validity is stored in
        // isGradeValid.
        val isFieldsValid =
            current.isTeacherValid &&
                    current.isHeadCountValid &&
                    current.isGradeValid &&
                    current.isFirstNameValid &&
                    current.isLastNameValid

        uiState.update { it.copy(isConfirmEnabled = isFieldsValid) }
    }

    /**
     * True when a grade exists anywhere: on the edited profile, as its selection, or in the
     * remotely loaded list.
     */
    fun hasSelectedTeachers(): Boolean {
        val profile = uiStateFlow.value.editedProfile
        val hasGrades = !profile?.grades.isNullOrEmpty()
        val hasGrade = profile?.grade != null
        val hasRemoteGrades =
            uiStateFlow.value.gradeAndTeacherList?.grades?.isNotEmpty() == true
        return hasGrades || hasGrade || hasRemoteGrades
    }

    /**
     * True when the profile has a teachers list or a selected teacher.
     */
    fun hasSelectedClasses(): Boolean {
        val profile = uiStateFlow.value.editedProfile
        val hasClasses = !profile?.teachers.isNullOrEmpty()
        val hasTeacher = profile?.teacher != null
        return hasClasses || hasTeacher
    }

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
        // Validity is recomputed before the toggle, from the state as it stands.
        recomputeFieldErrors()
        uiState.update {
            it.copy(
                showAgreementDialog = !uiStateFlow.value.showAgreementDialog
            )
        }
    }

    /**
     * This also flips showOrganisations, so a second call restores the list's visibility.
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
                // Without a chosen grade, this is valid only when there are no grades at all,
                // remote or on the profile.
                !hasSelectedTeachers()
            }

        val teacherValid =
            if ((!remotelyLoadedTeachers.isNullOrEmpty() || !profile?.teachers.isNullOrEmpty()) && profile?.teacher != null) {
                true
            } else {
                // A missing teacher is accepted only when the profile has neither teachers nor a
                // selected teacher.
                !hasSelectedClasses()
            }

        // The organisation type is only required when the organisation asks for it
        val orgTypeValid =
            if (profile?.organisation?.data?.isHeadCountCalculation == true) {
                // An empty string counts as missing, the same as null.
                !profile?.headCount.isNullOrEmpty()
            } else {
                true
            }

        val validFirstName = !profile?.firstName.isNullOrEmpty()
        val validLastName = !profile?.lastName.isNullOrEmpty()

        uiState.update {
            it.copy(
                isFirstNameValid = validFirstName,
                isLastNameValid = validLastName,
                isGradeValid = orgTypeValid,
                isHeadCountValid = headCountValid,
                isTeacherValid = teacherValid
            )
        }
        // Must run after the update above, because it reads the flags just written.
        updateSaveEnabled()
    }

    // endregion
}
