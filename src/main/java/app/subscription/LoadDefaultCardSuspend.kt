/*
 * A suspend function object that a coroutine of SubscriptionScreenViewModel2 can run. It awaits
 * one call on the pricing repository's API and writes either the result's data into defaultCard or
 * the error flag and message into the view model's uiState.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import network.ApiResult

/** Loads the default payment card into the subscription screen's state. */
internal class LoadDefaultCardSuspend(private val viewModel: SubscriptionScreenViewModel2)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.pricingRepository.api.fetchMenuPrices()) {
            is ApiResult.Success -> viewModel.uiState.update { it.copy(defaultCard = result.data) }
            is ApiResult.Error -> viewModel.uiState.update { it.copy(isError = true, apiMessage = result.message) }
        }
    }
}
