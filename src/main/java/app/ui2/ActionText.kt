/*
 * Renders a string as a green, semi-bold text that can be tapped.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

/** A clickable text, used as a small action beside a heading. */
@Composable
fun ActionText(text: String, modifier: Modifier, style: TextStyle, onClick: () -> Unit) {
    // clickable comes before padding, so the 4dp padding lies inside the touch area and enlarges
    // it. The colour and weight given here take precedence over those in the caller's style.
    Text(
        text = text,
        modifier = modifier.clickable(role = Role.Button, onClick = onClick).padding(4.dp),
        color = ColorPalette.Green,
        fontWeight = FontWeight.SemiBold,
        style = style,
    )
}
