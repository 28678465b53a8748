/*
 * Loads the account profile and writes the outcome into the cart UI state: loading is switched on
 * first, then switched off together with either the available credits or an error flag and
 * message.
 */
package cart

import account.model.Profile
import kotlinx.coroutines.flow.update
import network.ApiResult

suspend fun CartViewModel.accountInfoCoroutine() {
    mutableUiState.update { it.copy(isLoading = true, isError = false) }
    when (val result = ordersRepository.api.fetchProfile()) {
        is ApiResult.Success -> {
            val profile: Profile? = result.data
            mutableUiState.update {
                // A null profile reports 0.0 credits.
                it.copy(isLoading = false, availableCredits = profile?.parentCreditValue ?: 0.0)
            }
        }
        is ApiResult.Error -> {
            val message = result.message
            mutableUiState.update {
                it.copy(errorMessage = message, isLoading = false, isError = true)
            }
        }
    }
}
