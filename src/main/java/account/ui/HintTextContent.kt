/*
 * Draws one Text from a string resource in the palette's Salmon color, skipping when nothing
 * changed and the composer allows it.
 */
package account.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import compose.theme.ColorPalette

val HintTextContent: (Composer, Int) -> Unit = { composer, changed ->
    val skipping = (changed and 0xb) == 2 && composer.skipping
    if (skipping) {
        composer.skipToGroupEnd()
    } else {
        // Runs the Text directly in the current composer.
        val content: @Composable () -> Unit = {
        Text(
            text = stringResource(2131820735),
            color = ColorPalette.Salmon,
        )
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
