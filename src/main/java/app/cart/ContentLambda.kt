/*
 * Renders composable content chosen by id: id 0 shows a green try-again ClickableItem that calls
 * context as its click handler, and any other id invokes context itself as composable content.
 */
package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui2.ClickableItem
import compose.theme.ColorPalette

class ContentLambda(
    val context: Any?,
    val id: Int
) {
    @Composable
    fun invoke() {
        when (id) {
            0 -> {
                ClickableItem(
                    onEmptyClick = context as () -> Unit,
                    text = stringResource(R.string.message_try_again),
                    color = ColorPalette.Green
                )
            }

            else -> {
                (context as @Composable () -> Unit).invoke()
            }
        }

    }
}
