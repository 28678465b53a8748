/*
 * Draws green, underlined text that calls onClick when tapped.
 */
package app.calendar.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import compose.theme.ColorPalette

/** Underlined text that runs [onClick] when tapped. */
@Composable
fun LinkText(text: String, style: TextStyle, onClick: () -> Unit) {
    // The clickable modifier makes the whole text bounds the tap target. The caller's style
    // applies alongside the fixed colour and underline.
    Text(text, Modifier.clickable(onClick = onClick), color = ColorPalette.Green, style = style, textDecoration = TextDecoration.Underline)
}
