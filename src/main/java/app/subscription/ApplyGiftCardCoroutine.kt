/*
 * Redeems a gift card code through the order API's fetch-by-code call while the screen shows
 * loading. Success clears loading and starts a gift card reload in the view model scope; an error
 * sets the error flag with the API message.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

class ApplyGiftCardCoroutine(
    private val viewModel: SubscriptionScreenViewModel2,
    private val giftCardCode : String
) {
    suspend operator fun invoke(){
        viewModel.uiState.update { it.copy(isLoading = true, isError = false) }

        when (val result = viewModel.giftCardRepository.orderApi.fetchOrderByCode(giftCardCode)) {
            is ApiResult.Success -> {
                viewModel.uiState.update { it.copy(isLoading = false) }
                // This is launched, not awaited, so this call returns before the reload finishes.
                viewModel.viewModelScope.launch(block = LoadGiftCardsSuspend(viewModel))
            }
            is ApiResult.Error -> {
                viewModel.uiState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
