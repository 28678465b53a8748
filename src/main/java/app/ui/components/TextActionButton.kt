/*
 * Wraps a Material 3 TextButton around a single green text, with the caller choosing the text
 * style and the click action.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import compose.theme.ColorPalette

/** A text-only button. */
@Composable
fun TextActionButton(text: String, style: TextStyle, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = text, color = ColorPalette.Green, style = style)
    }
}
