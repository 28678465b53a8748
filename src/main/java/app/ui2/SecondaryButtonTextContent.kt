package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import compose.theme.ColorPalette

/**
 * Cancel-button label: same size and weight as ButtonTextContent, but drawn in
 * ColorPalette.Red.
 */
internal class SecondaryButtonTextContent(
    val text: String,
) {
    @Composable
    operator fun invoke() {
        Text(text, color = ColorPalette.Red, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
