package app.subscription

import checkout.api.ApiResult
import kotlinx.coroutines.flow.update

internal class GetGiftCardsContinuation(
    private val viewModel: SubscriptionScreenViewModel
) {

    suspend operator fun invoke() {
        // isLoading is raised before the request and cleared on both outcomes; on error giftCards
        // keeps its old value.
        viewModel.mutableState.update { it.copy(isLoading = true) }
        when (val result = viewModel.giftCardApiHolder.orderApi.fetchOrderConfig()) {
            is ApiResult.Success -> viewModel.mutableState.update { it.copy(isLoading = false, giftCards = result.data) }
            is ApiResult.Error -> viewModel.mutableState.update { it.copy(isLoading = false) }
        }
    }
}
