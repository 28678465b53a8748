/*
 * Starts loading the default card in the view model's scope, so the work outlives the caller's
 * coroutine.
 */
package app.giftcard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SendGiftCardsScreenEffect1(
    private val viewModel: SendGiftCardViewModel
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.getDefaultCard()
        }
    }
}
