/*
 * Holds all of the edit-profile screen's state as one immutable value. The fetch functions replace
 * it with copy, so fields they don't name carry over from one update to the next.
 */
package app.checkout.ui

import app.domain.LocationItem
import app.model2.GradesAndTeachers
import app.model2.ProfileFull
import app.orderstatus.FocusState

/**
 * The validation flags start true, so no field shows an error until validation updates them. A
 * failed profile fetch sets isRetrieveError as well as isError, which the list fetches do not.
 * After a successful fetch, fullProfile and editedProfile both hold the fetched profile.
 */
data class EditProfileUiState(
    // set while an existing profile is fetched
    val isInitialLoading: Boolean = false,

    val selectedOrganisationType: FocusState? = null,

    val locationModal: String = "",
    val showLocationModal: Boolean = false,

    val showAgreementDialog: Boolean = false,
    val showFirstDialog: Boolean = false,
    val showSecondDialog: Boolean = false,

    val showHeadCount: Boolean = false,
    val isSchoolInActive: Boolean = false,

    val isFirstNameValid: Boolean = true,
    val isLastNameValid: Boolean = true,
    val isHeadCountValid: Boolean = true,
    val isGradeValid: Boolean = true,
    val isTeacherValid: Boolean = true,

    // set while the organisation list is fetched
    val isLoading: Boolean = false,

    val isSuccess: Boolean = false,
    val isSuccessState: Boolean = false,

    val isConfirmEnabled: Boolean = false,

    val isError: Boolean = false,
    val isRetrieveError: Boolean = false,
    val apiResponse: String? = null,

    val locationList: List<LocationItem>? = null,
    val gradeAndTeacherList: GradesAndTeachers? = null,
    val fullProfile: ProfileFull? = null,
    val editedProfile: ProfileFull? = null
)
