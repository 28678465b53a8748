/*
 * Draws the rounded Edit icon tinted slate gray, with its accessibility description read from a
 * string resource by numeric ID.
 */
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import compose.theme.ColorPalette

@Composable
fun IconComposable() {
    Icon(
        imageVector = Icons.Rounded.Edit,
        contentDescription = stringResource(2131820726),
        tint = ColorPalette.SlateGray,
    )
}
