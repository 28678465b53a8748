/*
 * Draws a button label as 16sp medium-weight text when invoked from composable code, such as
 * ConfirmDialog's confirm button.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class ButtonTextContent(
    val text: String,
) {
    @Composable
    operator fun invoke() {
        Text(text, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
