package accountsettings

import network.ApiResult
import account.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class OnConfirmAction(
    private val viewModel: AccountSettingsViewModel,
    private val params: Profile
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        // Saves params through deleteUseCase.profileApi; the result decides which state fields
        // change.
        val result = deleteUseCase.profileApi.saveProfileImage(params)
        when (result) {
            is ApiResult.Success -> {
                // On success params becomes the new baseline for change detection and
                // isChangesMade is cleared; apiMessage takes the response message, which may be null.
                uiState.update {
                    it.copy(
                        isChangesMade = false,
                        showSuccessDialog = true,
                        apiMessage = result.value?.message,
                        currentProfileData = params
                    )
                }
            }

            is ApiResult.Error -> {
                // A null message falls back to an empty string; isError is raised.
                val errorMessage = result.message ?: ""
                uiState.update {
                    it.copy(apiMessage = errorMessage, isError = true)
                }
            }

        }
    }
}
