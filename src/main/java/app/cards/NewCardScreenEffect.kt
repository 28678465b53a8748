package app.cards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun NewCardScreenEffect(
    viewModel: CardFormViewModel,
    lastUsedCardId: String?
) {
    // A null or empty id creates a card; any other id saves that card.
    if (lastUsedCardId.isNullOrEmpty()) {
        // State is reset before the call launches.
        viewModel.uiState.update { it.copy(isLoading = true, resultEvent = Event(null)) }
        viewModel.viewModelScope.launch { viewModel.createCard() }
    } else {
        viewModel.uiState.update { it.copy(isLoading = true, resultEvent = Event(null)) }
        viewModel.viewModelScope.launch { viewModel.saveCard(lastUsedCardId) }
    }
}
