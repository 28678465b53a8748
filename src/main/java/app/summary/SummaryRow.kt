/*
 * Lays out one summary line as a row of two grey texts 8 dp apart: the resolved label string in
 * the medium body style and the value in the large one.
 */
package app.summary

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** A price line: its label (a string resource) and the formatted value. */
@Composable
fun SummaryRow(label: Int, value: String) {
    Row {
        Text(stringResource(label), color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyMedium)
        Spacer(Modifier.width(8.dp))
        // The value is shown exactly as passed; no formatting happens here.
        Text(value, color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyLarge)
    }
}
