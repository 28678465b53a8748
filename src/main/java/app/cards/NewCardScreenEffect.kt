/*
 * Marks the new-card form as loading and starts the save in the view model's scope, so the save
 * runs apart from the caller's coroutine.
 */
package app.cards

import androidx.lifecycle.viewModelScope
import com.stripe.android.Stripe
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun NewCardScreenEffect(
    viewModel: NewCardScreenViewModel,
    lastUsedCardId: String?,
    stripe: Stripe
) {
    if (lastUsedCardId.isNullOrEmpty()) {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        // With no last used card id, this creates a card through Stripe from the current card
        // params. createCard is skipped when cardParams holds null.
        viewModel.viewModelScope.launch { viewModel.uiState.value.cardParams.value?.let { viewModel.createCard(stripe, it) } }
    } else {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        // When a last used card id exists, this runs PostEditCardSuspend instead.
        viewModel.viewModelScope.launch { PostEditCardSuspend(viewModel)() }
    }
}
