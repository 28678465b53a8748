/*
 * Holds one immutable snapshot of the profiles screen, which the view model replaces with copies
 * that change only the fields an event touches.
 */
package app.profile.ui

import app.model2.ChildrenInfo

data class ProfilesUiState(
    val isLoading: Boolean = false,
    val isDeleted: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val showProfilesList: Boolean = true,
    val selectedProfile: ChildrenInfo? = null,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val apiResponse: String? = null,
    val profilesList: List<ChildrenInfo> = emptyList()
)
