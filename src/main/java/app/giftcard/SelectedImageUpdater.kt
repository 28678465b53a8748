/*
 * Records a theme image as the selection by copying it into selectedImageThemeData. Every other
 * state field stays unchanged.
 */
package app.giftcard

import checkout.model.SendGiftCard
import kotlinx.coroutines.flow.update

internal class SelectedImageUpdater(
    private val viewModel: SendGiftCardViewModel
) : (SendGiftCard.ImageThemeData) -> Unit {
    override fun invoke(image: SendGiftCard.ImageThemeData) {
        viewModel.uiStateFlow.update {
            it.copy(selectedImageThemeData = image)
        }
    }
}
