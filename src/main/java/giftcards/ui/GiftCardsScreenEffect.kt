/*
 * Suspend effect that starts the view model's gift card fetch each time it runs.
 */
package giftcards.ui

import kotlinx.coroutines.CoroutineScope

class GiftCardsScreenEffect(
    val viewModel: GiftCardsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchGiftCards()
    }
}
