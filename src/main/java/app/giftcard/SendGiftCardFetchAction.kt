/*
 * Loads the order summary via repository.target as OrderApi into UI state with its credits;
 * loading is raised first and cleared on either outcome.
 */
package app.giftcard

import network.ApiResult
import kotlinx.coroutines.flow.update
import network.OrderApi

internal suspend fun SendGiftCardViewModel.getSendGiftCard() {
    uiStateFlow.update { it.copy(isLoading = true) }
    when (val result = (repository.target as OrderApi).fetchOrderSummary()) {
        is ApiResult.Success ->
            uiStateFlow.update {
                // Null data yields zero credits, so later fees apply to the whole amount.
                it.copy(
                    sendGiftCard = result.data,
                    availableCredits = result.data?.availableCredits ?: 0.0,
                    isLoading = false,
                )
            }
        is ApiResult.Error ->
            uiStateFlow.update { it.copy(isError = true, isLoading = false, apiMessage = result.message ?: "") }
    }
}
