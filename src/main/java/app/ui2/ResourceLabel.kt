/*
 * Shows a localised message centred across the width in a muted colour.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** A centred message from a string resource, e.g. for an empty list. */
@Composable
fun ResourceLabel(resId: Int) {
    // fillMaxWidth is what lets TextAlign.Center centre the text in the parent. Without it, the
    // Text would be only as wide as its content.
    Text(
        text = stringResource(resId),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = ColorPalette.GrayBlue,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.defaults.bodyLarge,
    )
}
