/*
 * Draws an icon from a drawable resource, tinted GrayBlue, with the given text as its content
 * description.
 */
package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import compose.theme.ColorPalette

class SupportingText(
    private val text: String,
    private val iconRes: Int
): @Composable () -> Unit {
    /**
     * Must run in composable code, as in PasswordField's IconButton content.
     */
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = text,
            tint = ColorPalette.GrayBlue
        )
    }
}
