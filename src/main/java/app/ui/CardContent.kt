/*
 * Draws a full-width clickable card with a bold headline row. When selected, an icon and the
 * subtitle are appended to that row. When enabled, a green one-line label is pushed to the row's
 * right edge. The function extends ColumnScope, so it must be called from inside a Column. All
 * text uses SlateGray or Green with the shared theme's body styles.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

class CardContent(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val selected: Boolean,
    val title: String,
    val subtitle: String,
    val flags: Int,
) {

    @Composable
    fun ColumnScope.invoke() {
        val enabled = enabled
        val onClick = onClick
        val selected = selected
        val title = title
        val subtitle = subtitle
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !enabled, onClick = onClick),
        ) {
            // The padding sits inside the clickable column, so the whole padded area receives
            // clicks, not just the text.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 24.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // For example, selected true shows title, then the icon, then subtitle,
                        // while selected false shows only subtitle, so title never appears.
                        Text(
                            text = if (selected) title else subtitle,
                            color = ColorPalette.SlateGray,
                            fontWeight = FontWeight.Bold,
                            style = ThemeDefaults.defaults.bodyLarge,
                        )
                        if (selected) {
                            // The icon and its text come from fixed resource ids, and
                            // contentDescription gives the icon an accessibility label.
                            Icon(
                                painter = painterResource(2131165494),
                                contentDescription = stringResource(2131820683),
                                modifier = Modifier.padding(horizontal = 8.dp),
                                tint = ColorPalette.SlateGray,
                            )
                            Text(
                                text = subtitle,
                                color = ColorPalette.SlateGray,
                                fontWeight = FontWeight.Bold,
                                style = ThemeDefaults.defaults.bodyLarge,
                            )
                        }
                    }
                    // The label row takes all remaining width through weight, and Arrangement.End
                    // places the text at its right end; weight is available only because the
                    // enclosing Row provides RowScope.
                    if (enabled) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // maxLines 1 keeps the label from wrapping when the headline leaves
                            // little room.
                            Text(
                                text = stringResource(2131820983),
                                color = ColorPalette.Green,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                style = ThemeDefaults.defaults.bodyMedium,
                            )
                        }
                    }
                }
            }
        }
    }
}
