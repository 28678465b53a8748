/*
 * Emits composable content picked by kind: kind 0 draws a centered top app bar whose action wraps
 * a captured NavController and MutableState, while any other kind runs an optional leading
 * composable and then the required main one. The constructor fields change meaning per kind, so
 * callers must pass the types each branch casts to.
 */
package app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ui.appbar.TopBarScreen
import app.ui.navigation.TopBarAction

/** Composable content: a screen's top app bar, or optional leading content followed by the main content. */
internal class ComposeContentLambda(
    private val content: Any?,
    private val kind: Int,
    private val previewContent: Any?,
) : Function2<Any, Any, Unit> {
    override fun invoke(composer: Any, changed: Any) {
        when (kind) {
            0 -> {
                val composer2 = composer as Composer
                // Redraws unless the masked change bits equal 2 and the composer reports that it
                // may skip.
                if (((changed as Number).toInt() and 0xb) == 0x2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    val screenVm = previewContent as MutableState<*>
                    val navController = content as NavController
                    TopBarScreen.CenteredTopAppBar(
                        2131820579,
                        TopBarAction(navController, 1, screenVm),
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer2,
                        0x6,
                        0x7c
                    )
                }
            }
            else -> {
                val composer2 = composer as Composer
                if (((changed as Number).toInt() and 0x3) == 0x2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // The optional leading content gets its own replaceable group, so it can
                    // appear or vanish between compositions without upsetting the main content
                    // after it.
                    composer2.startReplaceableGroup(-1969500671)
                    val leading = content as ((Composer, Int) -> Unit)?
                    leading?.invoke(composer2, 0)
                    composer2.endReplaceableGroup()
                    val trailing = 0x0
                    (previewContent as (Composer, Int) -> Unit)
                        .invoke(composer2, trailing)
                }
            }
        }
    }
}
