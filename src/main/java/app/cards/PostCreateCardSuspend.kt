/*
 * Saves a new card by sending the token id and the current custom name. It then marks the screen
 * as succeeded with the server message, or as failed.
 */
package app.cards

import app.checkout.model.CreateCard
import com.stripe.android.model.Token
import network.ApiResult
import kotlinx.coroutines.flow.update

class PostCreateCardSuspend(
    private val viewModel: NewCardScreenViewModel,
    private val result: Token,
) {
    suspend operator fun invoke() {
        // customName is read once from the current state, so edits made during the request are not
        // sent.
        val card = CreateCard(
            stripeToken = result.id,
            customName = viewModel.uiState.value.customName
        )

        // Inside this when, result is the API result, which hides the token property of the same
        // name.
        when (val result = viewModel.preferences.repository.addMenuItem(card)) {
            is ApiResult.Success -> {
                val model = result.value

                viewModel.mutableState.update { state ->
                    state.copy(
                        isSuccess = true,
                        isLoading = false,
                        apiMessage = model?.message,
                    )
                }
            }

            is ApiResult.Error -> {
                viewModel.mutableState.update { state ->
                    state.copy(
                        apiMessage = result.message,
                        isError = true,
                        isLoading = false,
                    )
                }
            }

            else -> Unit
        }
    }
}
