/*
 * Builds the content slot of an outlined card as a composable lambda with a ColumnScope receiver,
 * so the texts and divider stack vertically inside the card. Two fixed string resources form a
 * heading and a body, a divider separates them from a third text, and only that last text varies,
 * taking its string from the resource id and its color from the Color argument.
 */
package app.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.theme.ColorPalette.LightGray as DividerColor
import compose.theme.ColorPalette.SlateGray as TextPrimary
import compose.theme.ThemeDefaults

/**
 * The Color argument tints the last text, and the Int is that text's string resource id.
 */
fun OutlinedCardTextLambda(
    _title: Color,
    title: Int,
): @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(2131820972),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 20.dp, end = 12.dp),
        color = TextPrimary,
        style = ThemeDefaults.defaults.titleMedium,
    )
    Text(
        text = stringResource(2131821445),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 12.dp),
        color = TextPrimary,
        style = ThemeDefaults.defaults.bodyLarge.copy(lineHeight = 19.sp),
    )
    Divider(
        modifier = Modifier.padding(horizontal = 12.dp),
        color = DividerColor,
    )
    Text(
        text = stringResource(title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        color = _title,
        style = ThemeDefaults.defaults.titleMedium,
    )
}
