package app.giftcard

import checkout.model.SendGiftCard
import G.G_2

internal class ThemeSelectionEffect(
    private val onImageSelected: (SendGiftCard.ImageThemeData) -> Unit,
    private val themeItems: List<SendGiftCard.ImageThemeData>,
    private val scrollState: G_2
) {

    suspend operator fun invoke() {
        // g() must be a valid index into themeItems. An empty list throws
        // IndexOutOfBoundsException.
        val selectedItem = themeItems[scrollState.g()]
        onImageSelected(selectedItem)
    }
}
