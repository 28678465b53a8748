package app.cards

import api.ApiResult
import payment.CardParams
import payment.CardResult
import request.ApiRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun NewCardScreenViewModel.createCard(apiRequest: ApiRequest, cardParams: CardParams) {
    val response = accountRepository.createCard(apiRequest, cardParams)

    when (response) {
        is ApiResult.Success<*> -> {
            // A Success carrying a value that is not a CardResult fails this cast with
            // ClassCastException.
            val result = response.value as CardResult?

            if (result != null) {
                // Move suspend call into a coroutine
                viewModelScope.launch {
                    // This runs in a new coroutine on viewModelScope, so createCard returns
                    // without waiting, and the work is cancelled when the ViewModel is cleared.
                    doSuspendWork(result)
                }
            }
        }

        is ApiResult.Error -> {
            _state.update { it.copy(apiMessage = response.message, isError = true, isLoading = false) }
        }
    }
}
