package app.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import e8.Holder
import network.ApiResult

/**
 * ViewModel for Payment Cards screen.
 *
 * @property cardsRepository Source of the saved payment cards.
 * @property paymentRepository Used to set the default card.
 */
class CardListViewModel(
    val cardsRepository: GetCardsUseCase,
    val paymentRepository: SetDefaultCardUseCase,
    val preferences: ValueProvider
) : ViewModel()
{
    /**
     * Written by loadCards, both dialog toggles and setDefaultCard. Screens collect the read-only
     * uiStateFlow.
     */
    val _uiState = MutableStateFlow(CardsUiState())
    val uiStateFlow: StateFlow<CardsUiState> = _uiState.asStateFlow()

    init
    {
        // Cards start loading as soon as the ViewModel is created.
        loadCards()
    }

    /**
     * Fetches the list of saved payment cards.
     */
    fun loadCards()
    {
        // Clears the old list first, so a reload shows loading rather than the previous cards.
        _uiState.update {
            it.copy(
                isLoading = true,
                cards = Holder(null)
            )
        }

        viewModelScope.launch {
            // Success and Error both clear isLoading. Any other result leaves the state unchanged.
            when (val result = cardsRepository.repository.fetchMenuCategories())
            {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        isLoading = false,
                        cards = Holder(result.data)
                    )
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                        errorMessage = result.message
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Toggles the delete card dialog.
     *
     * @param cardId The ID of the card to be deleted.
     */
    fun updateFilter(cardId: String?)
    {
        // The same call opens and closes the dialog. selectedCardId is overwritten either way.
        _uiState.update {
            it.copy(
                showDeleteDialog = !it.showDeleteDialog,
                selectedCardId = cardId
            )
        }
    }

    /**
     * Toggles the set default card dialog.
     *
     * @param cardId The ID of the card to be set as default.
     */
    fun updateSearchText(cardId: String?)
    {
        // Toggles like updateFilter. Closing the dialog still stores the passed id.
        _uiState.update {
            it.copy(
                showSetDefaultDialog = !it.showSetDefaultDialog,
                selectedCardId = cardId
            )
        }
    }

    /** Clears the shown outcome and closes both dialogs, once the screen has shown the message. */
    fun resetStatus() = _uiState.update { it.copy(isError = false, isSuccess = false, showDeleteDialog = false, showSetDefaultDialog = false) }
}
