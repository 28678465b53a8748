/*
 * Composable that shows the gift card list from the UI state, with the view model's deactivate
 * handler attached.
 */
package giftcards.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class GiftCardsListContent(
    val viewModel: GiftCardsViewModel,
    val uiState: State<GiftCardsUiState>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // An empty list returns before anything is composed, so nothing is drawn.
        if (uiState.value.giftCards.value.isEmpty()) return
        GiftCardsListContent(uiState.value.giftCards, viewModel::onDeactivateClick)
    }
}
