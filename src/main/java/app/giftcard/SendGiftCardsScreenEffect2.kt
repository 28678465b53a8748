/*
 * Starts the send-gift-card fetch in the view model's scope. invoke returns without waiting for
 * the fetch.
 */
package app.giftcard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SendGiftCardsScreenEffect2(
    private val viewModel: SendGiftCardViewModel
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.getSendGiftCard()
        }
    }
}
