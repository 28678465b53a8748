package app.giftcard

import androidx.compose.runtime.Composable

/**
 * Invokes the forwarded composable content.
 */
class ThemeContentLambda(
    private val themeContent: @Composable () -> Unit,
) {
    /**
     * Call only inside composition, since the wrapped content is composable.
     */
    @Composable
    operator fun invoke() = themeContent()
}
