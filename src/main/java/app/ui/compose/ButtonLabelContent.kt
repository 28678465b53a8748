/*
 * Draws a single text label inside a row scope. The text is a string resource resolved through the
 * composer, and every styling argument of TextComponent.text is left at null, zero or false. One
 * shared instance, built in the companion, is what ResourceComposables wraps.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import app.ui.common.TextComponent
import app.ui.core.RowContentScope
import app.ui.core.StringResources
import kotlin.jvm.internal.Lambda

internal class ButtonLabelContent(arity: Int) : Lambda<Unit>(arity),
    Function3<RowContentScope, Composer, Int, Unit> {

    override fun invoke(
        scope: RowContentScope,
        composer: Composer,
        n: Int
    ) {
        // Example: n = 16 gives 16 and 0x51 = 16, so the label is skipped while the composer is
        // skipping. n = 17 gives 17, so the label is drawn.
        if ((n and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextComponent.text(
                StringResources.string(2131821241, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }

    companion object {
        @JvmField
        val instance = ButtonLabelContent(3)
    }
}
