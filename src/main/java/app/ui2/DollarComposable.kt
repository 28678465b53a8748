/*
 * Shows a dollar sign as text tinted with the palette's slate gray.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import compose.theme.ColorPalette

@Composable
fun DollarComposable() {
    Text(text = "$", color = ColorPalette.SlateGray)
}
