/*
 * Draws one icon whose image and text come from resources and whose color is the iconColor of the
 * app colors read from ThemeLocals. One shared instance lives in the companion and is wrapped by
 * ResourceComposables.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import app.ui.common.IconComponent
import app.ui.core.StringResources
import app.ui.images.ImageResources
import app.ui.theme.ThemeLocals
import kotlin.jvm.internal.Lambda

internal class TopBarIconContent(arity: Int) : Lambda<Unit>(arity),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, n: Int) {
        // Example: n = 2 gives 2 and 0xb = 2, so drawing is skipped while the composer is
        // skipping. n = 3 gives 3, so the icon is drawn.
        if ((n and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconComponent.icon(
                ImageResources.painter(2131165603, composer),
                StringResources.string(2131821326, composer),
                null,
                composer.consume(ThemeLocals.localAppColors).iconColor,
                composer,
                8,
                4
            )
        }
    }

    companion object {
        @JvmField
        val instance = TopBarIconContent(2)
    }
}
