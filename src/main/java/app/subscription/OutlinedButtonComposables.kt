/*
 * Holds one composable lambda, taking a RowScope, that draws a Text label from a string resource
 * in ColorPalette.Green.
 */
package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import compose.theme.ColorPalette

object OutlinedButtonComposables {
    val OutlinedButtonLambda: ComposableLambda = composableLambdaInstance(-1149746824, false, { rowScope: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Reached only when changed masked by 0x51 equals 16 and composer.skipping is true, so
            // the Text is not composed again on that pass.
            composer.skipToGroupEnd()
        } else {
            // The label is drawn in ColorPalette.Green.
            val content: @Composable () -> Unit = { Text(stringResource(2131820629), color = ColorPalette.Green) }
            (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
        }
    })
}
