/*
 * Shows a fixed-height, full-width button that turns into a busy indicator.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

/** A full-width button labelled by [resId]; while [visible] its progress indicator replaces the label. */
@Composable
fun PrimaryButton(visible: Boolean, onClick: () -> Unit, resId: Int) {
    // Here visible means busy: while it is true the button is disabled, so a second tap cannot
    // call onClick.
    Button(onClick = onClick, modifier = Modifier.height(44.dp).fillMaxWidth(), enabled = !visible) {
        // The 24dp indicator fits inside the 44dp height, so the button keeps its size when the
        // label is swapped out.
        if (visible) CircularProgressIndicator(Modifier.size(24.dp), color = ColorPalette.Green)
        else Text(stringResource(resId))
    }
}
