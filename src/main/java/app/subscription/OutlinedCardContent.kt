/*
 * Fills a column with a two-part notice, a heading and its explanation, both from string
 * resources, full width and slate gray; as a ColumnScope extension it must be called inside a
 * Column.
 */
package app.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun ColumnScope.OutlinedCardContent() {
    // The heading's 26dp top padding separates it from content above, while its 12dp sides match
    // the body text.
    Text(
        text = stringResource(R.string.simplified_notice),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 26.dp, bottom = 8.dp, end = 12.dp),
        color = ColorPalette.SlateGray,
        style = ThemeDefaults.defaults.titleMedium,
    )

    // Only the line height of the bodyLarge style is overridden, to 19sp.
    Text(
        text = stringResource(R.string.simplified_notice_text_info),
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        color = ColorPalette.SlateGray,
        style = ThemeDefaults.defaults.bodyLarge.copy(lineHeight = 19.sp),
    )
}
