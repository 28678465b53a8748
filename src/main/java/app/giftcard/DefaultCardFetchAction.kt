/*
 * Fetches the default card through defaultCardService cast to MenuApi, storing it on success or
 * setting the error flag and server message.
 */
package app.giftcard

import network.ApiResult
import kotlinx.coroutines.flow.update
import network.MenuApi

internal suspend fun SendGiftCardViewModel.getDefaultCard() {
    when (val result = (defaultCardService.service as MenuApi).fetchMenuPrices()) {
        is ApiResult.Success -> uiStateFlow.update { it.copy(defaultCard = result.data) }
        is ApiResult.Error ->
            uiStateFlow.update { it.copy(isError = true, apiMessage = result.message) }
    }
}
