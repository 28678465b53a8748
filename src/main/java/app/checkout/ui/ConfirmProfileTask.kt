/*
 * Saves an edited profile through the repository reached via the view model's preferences store,
 * and mirrors the call's progress and outcome in the view model's shared UI state.
 */
package app.checkout.ui

import app.model2.ProfileEdited
import network.ApiResult
import kotlinx.coroutines.flow.update

class ConfirmProfileTask(
    private val viewModel: EditProfileViewModel2,
    private val request: ProfileEdited,
) {
    suspend operator fun invoke() {
        // Clearing the old error and message first keeps a previous failure from showing while the
        // new request runs.
        viewModel.uiState.update {
            it.copy(
                isLoading = true,
                isError = false,
                apiResponse = null,
            )
        }
        val result = viewModel.preferencesStore.repository.updateReservation(request)
        // A successful reply without data leaves the message null, while an error without text
        // gets an empty string.
        when (result) {
            is ApiResult.Success -> {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        isSuccess = true,
                        isSuccessState = true,
                        apiResponse = result.data?.message,
                    )
                }
            }

            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                        apiResponse = result.message.orEmpty()
                    )
                }
            }
        }
    }
}
