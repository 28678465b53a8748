/*
 * Shows medium-weight text that runs the given callback when tapped, green unless the caller
 * passes another color.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette

@Composable
fun ClickableText(
    textValue: String,
    modifier: Modifier = Modifier,
    style: TextStyle = ThemeDefaults.defaults.bodyLarge,
    color: Color = ColorPalette.Green,
    onClick: () -> Unit
) {
    Text(
        text = textValue,
        modifier = modifier.clickable { onClick() },
        color = color,
        fontWeight = FontWeight.Medium,
        style = style
    )
}
