/*
 * Holds the values the profile form screen shows as one immutable snapshot, which the loader
 * functions replace through copy inside mutableState.update.
 */
package app.checkout.ui

import app.domain.LocationItem
import app.model2.GradesAndTeachers
import app.orderstatus.FocusState

/**
 * The three validity flags default to true, so fields start out counted as valid, and
 * isConfirmEnabled starts false; locationList is null before any search and after a search with a
 * null body, while the loaders set it to an empty list as a request begins.
 */
data class NewProfileUiState(
    val selectionList: List<FocusState> = listOf(FocusState.School, FocusState.Camp, FocusState.Business),
    val firstName: String = "",
    val lastName: String = "",
    val headCount: String = "",
    val selectedOrganisationType: FocusState? = null,
    val location: String = "",
    val locationModal: String = "",
    val selectedOrganisation: LocationItem? = null,
    val selectedGrade: LocationItem? = null,
    val selectedTeacher: LocationItem? = null,
    val showLocationModal: Boolean = false,
    val showAgreementDialog: Boolean = false,
    val showFirstDialog: Boolean = false,
    val showSecondDialog: Boolean = false,
    val isSchoolInActive: Boolean = false,
    val isFirstNameValid: Boolean = true,
    val isLastNameValid: Boolean = true,
    val isHeadCountValid: Boolean = true,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isSuccessState: Boolean = false,
    val isConfirmEnabled: Boolean = false,
    val isError: Boolean = false,
    val apiResponse: String? = null,
    val locationList: List<LocationItem>? = null,
    val gradeAndTeacherList: GradesAndTeachers? = null
)
