/*
 * Pairs a Material3 checkbox with a one-line label, each with its own callback.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** A checkbox followed by its label; the label reports taps through onTextClick. */
@Composable
internal fun LabeledCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onTextClick: () -> Unit,
    text: String,
) {
    // The Row itself is not clickable. A tap on the box goes to onCheckedChange and a tap on the
    // text goes to onTextClick, so the label toggles nothing unless the caller's onTextClick does.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // Only the checked colour is set, to the app green; the other states keep the Material
        // defaults.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = ColorPalette.Green)
        )
        // maxLines 1 with Ellipsis cuts a long label short instead of wrapping it. The tap area is
        // only as large as the text.
        Text(
            text = text,
            modifier = Modifier.clickable(onClick = onTextClick),
            color = ColorPalette.SlateGray,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeDefaults.defaults.bodyLarge
        )
    }
}
