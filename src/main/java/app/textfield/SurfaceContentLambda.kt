/*
 * Runs the slot content with LocalContentAlpha set to elevation when it is non-null, or else to
 * the alpha channel of the packed color. So a null elevation with a half-transparent colour gives
 * the content that colour's alpha. The body is skipped when the flags mark nothing changed and the
 * composer is skipping.
 */
package app.textfield

import graphics.Color
import kotlin.jvm.internal.Lambda
import material.LocalContentAlpha
import runtime.Composer
import runtime.CompositionLocalProvider
import runtime.ProvidedValue

class SurfaceContentLambda(
    val color: Long,
    val content: (Composer, Int) -> Unit,
    val elevation: Float?,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alpha = elevation
            if (alpha != null) {
                // Each branch has its own group key, so switching between a non-null and a null
                // elevation replaces the group rather than reusing its slots.
                composer.startReplaceableGroup(-1784258223)
                CompositionLocalProvider(
                    arrayOf<ProvidedValue<*>>(
                        LocalContentAlpha.provides(alpha)
                    ),
                    content,
                    composer,
                    8,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1784258043)
                CompositionLocalProvider(
                    arrayOf<ProvidedValue<*>>(
                        LocalContentAlpha.provides(Color(color).alpha)
                    ),
                    content,
                    composer,
                    8,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
