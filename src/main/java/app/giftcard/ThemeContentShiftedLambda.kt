/*
 * Holds one composable lambda so it can be passed around as an object.
 */
package app.giftcard

import androidx.compose.runtime.Composable

/** Invokes the forwarded composable content. */
class ThemeContentShiftedLambda(
    private val shiftedThemeContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() = shiftedThemeContent()
}
