/*
 * Composable slot that draws the given text in the palette's GrayBlue color.
 */
package account.ui

import androidx.compose.material3.Text
import compose.theme.ColorPalette
import androidx.compose.runtime.Composable

internal class ItemTextContent(private val text: String) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(text = text, color = ColorPalette.GrayBlue)
  }
}
