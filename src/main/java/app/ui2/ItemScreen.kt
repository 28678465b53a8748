/*
 * Draws a full-width row with a round green icon button followed by a text label, where tapping
 * either the icon or the label runs the same callback.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette

@Composable
fun ItemScreen(@StringRes titleRes: Int, @DrawableRes imageRes: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
    ) {
        // Clip comes before background, so the green fill is drawn inside the circle instead of
        // over the full 36dp square.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .clip(CircleShape)
                .size(36.dp)
                .background(ColorPalette.Green)
        ) {
            // The icon has no content description; the label beside it carries the item's meaning.
            Icon(
                painter = painterResource(imageRes),
                contentDescription = null,
                tint = Color.LightGray
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The label reuses ClickableText with a semibold small title style and slate gray color,
        // overriding its green default.
        ClickableText(
            textValue = stringResource(titleRes),
            style = ThemeDefaults.defaults.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            color = ColorPalette.SlateGray,
            onClick = onClick
        )
    }
}
