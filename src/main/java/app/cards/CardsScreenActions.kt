/*
 * Runs card actions on the selected card id: each clears the selection in UI state, launches the
 * work in viewModelScope, and reloads cards when the job ends.
 */
package app.cards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun CardListViewModel.setDefaultCard() {
    val cardId = uiStateFlow.value.selectedCardId
    if (cardId != null) {
        // Clearing first means a repeated tap finds null and does nothing.
        _uiState.update {
            it.copy(
                selectedCardId = null
            )
        }
        viewModelScope.launch {
            setDefaultCard(cardId)
        }.invokeOnCompletion {
            loadCards()
        }
    }
}

/** Deletes the selected card (the body of ActionRunnable kind 0), then reloads the list. */
fun CardListViewModel.deleteCard() {
    uiStateFlow.value.selectedCardId?.let { cardId ->
        _uiState.update { it.copy(selectedCardId = null) }
        viewModelScope.launch { DeleteCardCoroutine(this@deleteCard, cardId).run() }.invokeOnCompletion { loadCards() }
    }
}
