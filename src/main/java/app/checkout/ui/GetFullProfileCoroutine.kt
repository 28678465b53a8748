/*
 * Loads an existing profile into uiState. On success it stores the profile as both the original
 * and the edited copy, derives the organisation type and head-count visibility, and re-validates
 * the fields. On failure it records the message and raises both error flags.
 */
package app.checkout.ui

import network.ApiResult
import app.orderstatus.FocusState
import kotlinx.coroutines.flow.update

suspend fun EditProfileViewModel2.GetFullProfileCoroutine(profileId: Int) {
    // mark loading
    uiState.update { it.copy(isInitialLoading = true, isError = false, isRetrieveError = false) }

    when (val result = classRepository.api.fetchReservationSlot(profileId)) {
        is ApiResult.Success -> {
            val data = result.data

            uiState.update {
                // data must be non-null here. orgType is used as an index into FocusState.entries,
                // so 0 picks the first entry.
                it.copy(
                    isInitialLoading = false,
                    fullProfile = data,
                    editedProfile = data,
                    selectedOrganisationType = FocusState.entries[data!!.orgType],
                    showHeadCount = when {
                        // Head count shows when the profile sets it. Otherwise it follows the
                        // organisation's setting, and a missing organisation or setting counts as
                        // false.
                        data.isHeadCount -> true
                        else -> data.organisation?.data?.isHeadCountCalculation == true
                    }
                )
            }

            recomputeFieldErrors()
        }

        is ApiResult.Error -> {
            uiState.update {
                it.copy(
                    isInitialLoading = false,
                    isError = true,
                    isRetrieveError = true,
                    apiResponse = result.message
                )
            }
        }
    }
}
