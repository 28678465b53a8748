/*
 * Builds a full-width menu row from a label and an optional divider beneath it.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** A full-width menu row: its label, tappable while enabled, and a divider under it unless showDivider is false. */
@Composable
fun LabelRow(
    text: String,
    onClick: () -> Unit,
    isHighlighted: Boolean = true,
    showDivider: Boolean = true,
    enabled: Boolean = true,
) {
    // The clickable covers the whole Column, so taps on the padding and the divider count too.
    // With enabled false the row ignores taps but looks unchanged.
    Column(Modifier.fillMaxWidth().clickable(enabled = enabled, role = Role.Button, onClick = onClick)) {
        // isHighlighted changes only the weight: SemiBold when true, which is the default, and
        // Normal otherwise.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 14.dp),
            color = ColorPalette.SlateGray,
            fontWeight = if (isHighlighted) FontWeight.SemiBold else FontWeight.Normal,
            style = ThemeDefaults.defaults.bodyLarge
        )
        // The divider sits inside the clickable Column and spans the full width under the text.
        if (showDivider) HorizontalDivider(color = ColorPalette.LightGray)
    }
}
