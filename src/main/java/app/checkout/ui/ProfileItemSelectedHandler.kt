package app.checkout.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.domain.LocationItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Handles a picked item: in location mode it becomes the location and the
 * follow-up lists are loaded; otherwise it becomes the selected
 * organisation and the grades are loaded.
 */
internal class ProfileItemSelectedHandler(
    private val viewModel: EditProfileViewModel,
    private val profileState: State<NewProfileUiState>
) {
    operator fun invoke(item: LocationItem) {
        // isLocationModal decides whether the picked item fills the location or the organisation.
        if (profileState.value.showFirstDialog) {
            viewModel.mutableState.update { it.copy(selectedGrade = item) }
            // The location is written to state before this load is launched.
            viewModel.viewModelScope.launch {
                viewModel.loadOrganisationTeacherList()
            }
        } else {
            viewModel.mutableState.update { it.copy(selectedOrganisation = item) }
            // Called directly here rather than in a launched coroutine.
            viewModel.loadGrades()
        }
    }
}
