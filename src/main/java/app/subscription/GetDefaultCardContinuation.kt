package app.subscription

import checkout.api.ApiResult
import kotlinx.coroutines.flow.update

internal class GetDefaultCardContinuation(
    private val viewModel: SubscriptionScreenViewModel
) {

    suspend operator fun invoke() {
        // On failure defaultCard keeps its previous value; only isError and apiMessage change.
        when (val result = viewModel.cardRepository.api.fetchMenuPrices()) {
            is ApiResult.Success -> {
                viewModel.mutableState.update { it.copy(defaultCard = result.data) }
            }

            is ApiResult.Error -> viewModel.mutableState.update { it.copy(isError = true, apiMessage = result.message) }
        }
    }
}
