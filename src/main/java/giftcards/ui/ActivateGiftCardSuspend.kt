/*
 * Sends the code currently typed into the state to the activation API while only the modal shows
 * loading. It then closes the modal, stores the returned message and raises either the success or
 * the error flag.
 */
package giftcards.ui

import kotlinx.coroutines.flow.update
import network.ApiResult

suspend fun GiftCardsViewModel.activateGiftCard() {
    _state.update { it.copy(isModalLoading = true) }
    val giftCardNumber = state.value.code
    when (val result = giftCardsActivationSource.activateGiftCard(giftCardNumber)) {
        is ApiResult.Success -> {
            _state.update {
                it.copy(
                    isModalLoading = false,
                    isSuccess = true,
                    showModal = false,
                    apiMessage = result.data?.message
                )
            }
            // The list is reloaded only on success. The error branch leaves the current list
            // untouched.
            fetchGiftCards()
        }

        is ApiResult.Error -> _state.update {
            it.copy(
                isModalLoading = false,
                isError = true,
                showModal = false,
                apiMessage = result.message
            )
        }
    }
}
