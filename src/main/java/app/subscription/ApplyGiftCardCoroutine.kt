package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ApplyGiftCardCoroutine(
    private val viewModel: SubscriptionScreenViewModel,
    private val giftCardCode : String
) {
    suspend operator fun invoke(){
        viewModel.mutableState.update { it.copy(isLoading = true, isError = false) }

        when (val result = viewModel.orderApi.confirmOrder(giftCardCode)) {
            is ApiResult.Success -> {
                // apiMessage is left unchanged on success.
                viewModel.mutableState.update { it.copy(isLoading = false) }
                // The gift cards reload in a separate coroutine, so invoke returns without waiting
                // and isLoading is already false during the reload.
                viewModel.viewModelScope.launch { viewModel.getGiftCards() }
            }
            is ApiResult.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
