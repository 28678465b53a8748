/*
 * Requests a card token through the account repository using the Stripe client and card params. On
 * success with a token it starts the follow-up step in the view model's scope; on error it stores
 * the message, sets isError and clears isLoading.
 */
package app.cards

import network.ApiResult
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token as CardResult
import com.stripe.android.Stripe as ApiRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun NewCardScreenViewModel.createCard(apiRequest: ApiRequest, cardParams: CardParams) {
    val response = accountRepository.repository.fetchMenuImage(apiRequest, cardParams)

    when (response) {
        is ApiResult.Success<*> -> {
            val result = response.value as CardResult?

            if (result != null) {
                // Move suspend call into a coroutine
                viewModelScope.launch {
                    // launch does not wait, so createCard returns before the follow-up step
                    // finishes.
                    PostCreateCardSuspend(this@createCard, result)()
                }
            }
        }

        is ApiResult.Error -> {
            mutableState.update { it.copy(apiMessage = response.message, isError = true, isLoading = false) }
        }
    }
}
