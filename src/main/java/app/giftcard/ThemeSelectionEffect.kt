/*
 * Reports the image on the pager's current page to the selection callback.
 */
package app.giftcard

import checkout.model.SendGiftCard
import androidx.compose.foundation.pager.PagerState

internal class ThemeSelectionEffect(
    private val onImageSelected: (SendGiftCard.ImageThemeData) -> Unit,
    private val themeItems: List<SendGiftCard.ImageThemeData>,
    private val scrollState: PagerState
) {

    suspend operator fun invoke() {
        // themeItems must contain an entry for currentPage; an empty list throws
        // IndexOutOfBoundsException.
        val selectedItem = themeItems[scrollState.currentPage]
        onImageSelected(selectedItem)
    }
}
