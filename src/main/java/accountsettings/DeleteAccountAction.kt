package accountsettings

import network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DeleteAccountAction(private val viewModel: AccountSettingsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        validateUseCase()
        // Runs only after validateUseCase() returns normally; if it throws, no delete request is
        // sent.
        val resultDelete = accountUseCase.profileApi.deleteProfile()
        when (resultDelete) {
            is ApiResult.Success -> {
                // The session is logged out before isDelete is set.
                navigator.accountApi.logout()
                uiState.update {
                    it.copy(isDelete = true)
                }
            }

            is ApiResult.Error -> {
                // A null message becomes an empty string, so apiMessage is never null on this path.
                val errorMessage = resultDelete.message ?: ""
                uiState.update {
                    it.copy(apiMessage = errorMessage, isError = true)
                }
            }
        }
    }
}
