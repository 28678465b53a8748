/*
 * Loads reservation history into profilesList of uiState, keeping isLoading set while the request
 * runs and recording the error message on failure.
 */
package app.bottomnav

import network.ApiResult
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import e8.Holder
import kotlinx.coroutines.flow.update

internal suspend fun BottomNavigationViewModel.loadProfiles() {
    // Set before the suspending request so the screen shows loading while it waits.
    uiState.update { it.copy(isLoading = true) }

    when (val result = dataSource.reservationApi.fetchReservationHistory()) {
        is ApiResult.Success -> result.data?.let { childResponse ->
            uiState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    profilesList = Holder(childResponse)
                )
            }

            // Runs only after profilesList holds the new data; null data skips it and just clears
            // isLoading.
            updateSelection()
        } ?: uiState.update { it.copy(isLoading = false) }

        is ApiResult.Error -> uiState.update { currentState ->
            currentState.copy(
                isError = true,
                isLoading = false,
                apiResponse = result.message ?: ""
            )
        }
    }
}
