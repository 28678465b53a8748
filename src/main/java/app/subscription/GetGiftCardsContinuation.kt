/*
 * Sets isLoading, fetches the order configuration from the gift card repository and stores it as
 * the UI state's gift cards; an error only clears isLoading, so no error is shown.
 */
package app.subscription

import network.ApiResult
import kotlinx.coroutines.flow.update

internal class GetGiftCardsContinuation(
    private val viewModel: SubscriptionScreenViewModel2
) {

    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        when (val result = viewModel.giftCardRepository.orderApi.fetchOrderConfig()) {
            is ApiResult.Success -> viewModel.uiState.update { it.copy(isLoading = false, giftCards = result.data) }
            is ApiResult.Error -> viewModel.uiState.update { it.copy(isLoading = false) }
        }
    }
}
