/*
 * Wraps the given composable content so it runs under an adjusted text style. LocalTextStyle is
 * replaced with the result of TextStyles.adjust applied to the current style, and the content is
 * then composed through StyledContent.
 */
package account.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import app.text.StyledContent
import app.text.TextStyles

class ProvidedStyleContent(
    private val content: @Composable () -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when no input changed and the composer permits skipping.
        val skipping = (changed and 0xb) == 2 && composer.skipping
        if (skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Provides an adjusted copy of the current text style to the wrapped content.
        CompositionLocalProvider(
            LocalTextStyle provides TextStyles.adjust(LocalTextStyle.current),
            content = composableLambda(composer, 734609044, true, StyledContent(content)),
        )
    }
}
