/*
 * A suspend function object run for SubscriptionScreenViewModel2. It raises isLoading, awaits the
 * gift card repository's order API call and stores the data in giftCards on success. Both outcomes
 * lower isLoading, and an error leaves giftCards and the error fields unchanged.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import network.ApiResult

/** Loads the gift cards into the subscription screen's state. */
internal class LoadGiftCardsSuspend(private val viewModel: SubscriptionScreenViewModel2)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true) }
        when (val result = viewModel.giftCardRepository.orderApi.fetchOrderConfig()) {
            is ApiResult.Success -> viewModel.uiState.update { it.copy(isLoading = false, giftCards = result.data) }
            is ApiResult.Error -> viewModel.uiState.update { it.copy(isLoading = false) }
        }
    }
}
