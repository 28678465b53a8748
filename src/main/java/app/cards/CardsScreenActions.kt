package app.cards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun CardListViewModel.setDefaultCard() {
    val cardId = uiState.value.selectedCardId
    if (cardId != null) {
        uiStateFlow.update {
            it.copy(
                selectedCardId = null
            )
        }
        viewModelScope.launch {
            updateDefaultCard(cardId)
        }.invokeOnCompletion {
            // Reloads once the update coroutine ends, whether it succeeded, failed or was
            // cancelled.
            loadCards()
        }
    }
}
