package app.giftcard

import G.G_2

internal class ThemeScrollCoroutine(
    private val scrollState: G_2
) {

    suspend operator fun invoke() {
        // Suspends the calling coroutine until scrollState.q(0) returns.
        scrollState.q(0)
    }
}
