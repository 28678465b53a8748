/*
 * Draws a full-width column of a semi-bold grey title over a small grey-blue description, with the
 * whole block tappable.
 */
package app.ui.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** A tappable title with a one-line description under it; a tap runs onClick, then action. */
@Composable
fun showTitleBlock(
    title: String,
    description: String,
    onClick: () -> Unit,
    action: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the 12 dp padding belongs to the tap area as well.
    Column(modifier.fillMaxWidth().clickable { onClick(); action() }.padding(12.dp)) {
        Text(title, color = ColorPalette.SlateGray, fontWeight = FontWeight.SemiBold)
        Text(description, color = ColorPalette.GrayBlue, style = ThemeDefaults.defaults.bodySmall)
    }
}
