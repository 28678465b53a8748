/*
 * Builds a row with an optional checkbox and a text column. Clicks on the row or on the text ask
 * onToggle for the opposite of the current checked value, while the checkbox reports its own
 * changes through onCheckedChange. flag gates the checkbox, the text click and the row click, and
 * it also greys the checkbox border. enabled turns off the row-wide click and adds a ClickableText
 * below the text that runs onClick.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun showLabeledToggleRow(
    checked: Boolean,
    modifier: Modifier,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = false,
    onClick: () -> Unit = NoOpAction,
    onToggle: (Boolean) -> Unit,
    label: String = "",
    commonText: String,
    flag: Boolean = true,
    canonical: Boolean = true,
    intClick: Boolean = false,
    dType: Int = 1,
) {
    // The row is clickable only when enabled is false and flag is true; for example, enabled=false
    // with flag=true gives a clickable row, and enabled=true disables it whatever flag is. The
    // click lambda is remembered by onToggle and checked, so it is rebuilt when checked changes
    // and always sends the negation of the value it was created with.
    Row(
        modifier = modifier.clickable(
            enabled = !enabled && flag,
            role = Role.Checkbox,
            onClick = remember(onToggle, checked) { { onToggle(checked.not()) } },
        ),
    ) {
        // canonical decides whether a Checkbox is drawn; without it, the text gets 12.dp of start
        // padding in its place.
        if (canonical) {
            // When flag is false the checkbox is disabled and its unchecked border switches from
            // green to silver gray.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = flag,
                colors = CheckboxDefaults.colors(
                    uncheckedColor = if (flag) ColorPalette.Green else ColorPalette.SilverGray,
                ),
            )
        }
        Column {
            // The text is dimmed to silver gray only when flag is false, canonical is true and
            // intClick is false; otherwise it is slate gray. dType, default 1, sets maxLines, and
            // overflow is cut with an ellipsis.
            Text(
                text = commonText,
                modifier = Modifier
                    .clickable(
                        enabled = flag,
                        role = Role.Checkbox,
                        onClick = remember(onToggle, checked) { { onToggle(checked.not()) } },
                    )
                    .padding(start = if (canonical) 0.dp else 12.dp),
                color = if (!flag && canonical && !intClick) ColorPalette.SilverGray else ColorPalette.SlateGray,
                overflow = TextOverflow.Ellipsis,
                maxLines = dType,
                style = ThemeDefaults.defaults.bodyMedium,
            )
            // The extra label appears only when enabled is true, the same case that turns off the
            // row-wide click.
            if (enabled) {
                ClickableText(label, onClick = onClick)
            }
        }
    }
}
