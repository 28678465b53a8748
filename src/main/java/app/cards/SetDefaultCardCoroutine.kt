package app.cards

import kotlinx.coroutines.flow.update
import network.ApiResult

/**
 * Sets the card with [cardId] as the default one and reports the outcome in the UI state.
 */
internal suspend fun CardListViewModel.setDefaultCard(cardId: String)
{
    // Either outcome closes the set-default dialog. apiMessage is null when the response has no
    // data.
    when (val result = paymentRepository.repository.fetchMenuByCode(cardId))
    {
        is ApiResult.Success -> _uiState.update {
            it.copy(
                isSuccess = true,
                apiMessage = result.data?.message,
                showSetDefaultDialog = false
            )
        }
        is ApiResult.Error -> _uiState.update {
            it.copy(
                isError = true,
                errorMessage = result.message,
                showSetDefaultDialog = false
            )
        }
        else -> {}
    }
}
