/*
 * Removes one card through the view model's repository and writes the result into the view model's
 * UI state. On success it stores the returned message, which may be null, and sets isSuccess. On
 * an error it stores the error message and sets isError. Both branches clear isLoading, and any
 * other result leaves the state unchanged.
 */
package app.cards

import network.ApiResult
import kotlinx.coroutines.flow.update

class DeleteCardCoroutine(
    private val viewModel: CardListViewModel,
    private val cardId: String
) {

    suspend fun run() {
        val result = viewModel.cardsRepository.repository.removeMenuItem(cardId)
        when (result) {
            is ApiResult.Success -> {
                viewModel._uiState.update {
                    it.copy(
                        apiMessage = result.value?.message,
                        isSuccess = true,
                        isLoading = false
                    )
                }
            }

            is ApiResult.Error -> {
                viewModel._uiState.update {
                    it.copy(
                        errorMessage = result.message,
                        isError = true,
                        isLoading = false
                    )
                }
            }

            else -> {
            }
        }
    }
}
