/*
 * Deactivates the card with the given id, using the screen-wide isLoading rather than the modal
 * flag. It then hides the confirm dialog and stores the returned message along with a success or
 * error flag.
 */
package giftcards.ui

import kotlinx.coroutines.flow.update
import network.ApiResult

suspend fun GiftCardsViewModel.deactivateGiftCard(id: Int) {
    _state.update { it.copy(isLoading = true) }
    when (val result = giftCardsDeactivation.deactivateGiftCard(id)) {
        is ApiResult.Success -> {
            _state.update {
                it.copy(
                    isLoading = false,
                    isSuccess = true,
                    showDialog = false,
                    apiMessage = result.data?.message
                )
            }
            // As with activation, the list is fetched again only after a successful call.
            fetchGiftCards()
        }

        is ApiResult.Error -> {
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = true,
                    showDialog = false,
                    apiMessage = result.message
                )
            }
        }
    }
}
