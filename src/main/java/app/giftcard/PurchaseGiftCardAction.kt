/*
 * Places a gift-card order through purchaseService cast to OrderApi and mirrors the outcome into
 * the view model's UI state, clearing the loading flag on both paths.
 */
package app.giftcard

import network.ApiResult
import checkout.model.CreateSendGiftCard
import kotlinx.coroutines.flow.update
import network.OrderApi

internal suspend fun SendGiftCardViewModel.onPurchaseGiftCard(request: CreateSendGiftCard) {
    // Raised before the suspending call so progress shows while the order is pending.
    uiStateFlow.update { it.copy(isLoading = true) }
    when (val result = (purchaseService.service as OrderApi).placeOrder(request)) {
        is ApiResult.Success ->
            uiStateFlow.update {
                it.copy(
                    isLoading = false,
                    isSuccess = true,
                    isError = false,
                    showSuccessDialog = true,
                    apiMessage = result.data?.message,
                )
            }
        is ApiResult.Error ->
            uiStateFlow.update { it.copy(isError = true, isLoading = false, apiMessage = result.message ?: "") }
    }
}
