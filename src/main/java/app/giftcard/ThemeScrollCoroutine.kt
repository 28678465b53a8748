/*
 * Suspends until the pager jumps to its first page, without animation.
 */
package app.giftcard

import androidx.compose.foundation.pager.PagerState

internal class ThemeScrollCoroutine(
    private val scrollState: PagerState
) {

    suspend operator fun invoke() {
        scrollState.scrollToPage(0)
    }
}
