/*
 * Holds one immutable snapshot of the staff sign-up screen, which the view model replaces through
 * copy and the screen reads. It also derives the parent's email domain and decides whether that
 * domain satisfies the selected organisation.
 */
package app.ui.staffsignup

import app.domain.LocationItem
import app.model2.GradesAndTeachers
import app.orderstatus.FocusState
import app.registration.RegisterParent

data class StaffMemberSignUpUiState(
    val selectionList : List<FocusState> = listOf(FocusState.School, FocusState.Camp),
    val selectedOrganisationType : FocusState = FocusState.School,
    val location : String = "",
    val locationModal : String = "",
    val errorMessage: String? = null,
    val isConfirmEnabled : Boolean = false,
    val isSuccess: Boolean = false,
    val isLoading : Boolean = false,
    val isError : Boolean = false,
    val isSchoolInActive: Boolean = false,
    val redirectToLogin : Boolean = false,
    val showLocationModal: Boolean = false,
    val showFirstDialog : Boolean = false,
    val showSecondDialog : Boolean = false,
    val showErrorAlert : Boolean = false,
    val newStaffEmail : String ? = null,
    val selectedOrganisation : LocationItem ? = null,
    val selectedGrade : LocationItem ? = null ,
    val selectedTeacher : LocationItem ? = null,
    val registerParent: RegisterParent? = null,
    val locationList: List<LocationItem>?= null,
    val  gradeAndTeacherList: GradesAndTeachers? = null,
    val hasInputError: Boolean = false,
    val showFieldError: Boolean = false,
    val showFormError: Boolean = false,
    val username: String = "",
    val selectedLocation: LocationItem? = null,


    ){

    val emailDomain: String? = registerParent?.email?.substringAfter("@")

    // False only when the selected organisation enforces its own email domain and the user's domain differs
    fun hasValidEmailDomain(): Boolean {
        val selectedOrganisation = selectedOrganisation

        val organisationMatchesDomain = selectedOrganisation?.data?.domain == emailDomain
        val allowNonMatchingDomain = selectedOrganisation?.data?.skipDomainValidation == 0 && selectedOrganisation?.data?.domain != null

        // Example: domain "school.org", skipDomainValidation 0 and email domain "gmail.com" give
        // false. With no organisation selected the second flag is false, so the result is true.
        return organisationMatchesDomain || !allowNonMatchingDomain
    }

}
