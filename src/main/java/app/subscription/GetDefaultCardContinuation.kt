/*
 * Fetches menu prices through the view model's pricing repository and stores them in its UI state
 * as the default card; on error it sets isError and the API message.
 */
package app.subscription

import network.ApiResult
import kotlinx.coroutines.flow.update

internal class GetDefaultCardContinuation(
    private val viewModel: SubscriptionScreenViewModel2
) {

    suspend operator fun invoke() {
        when (val result = viewModel.pricingRepository.api.fetchMenuPrices()) {
            is ApiResult.Success -> {
                viewModel.uiState.update { it.copy(defaultCard = result.data) }
            }

            is ApiResult.Error -> viewModel.uiState.update { it.copy(isError = true, apiMessage = result.message) }
        }
    }
}
