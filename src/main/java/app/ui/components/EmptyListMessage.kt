package app.ui.components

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

/** The text an empty list shows in its place. */
@Composable
fun EmptyListMessage(textRes: Int) {
    Text(
        text = stringResource(textRes),
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        color = ColorPalette.GrayBlue,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.defaults.bodyLarge,
    )
}
