/*
 * Draws a full-width 44dp button that runs the confirm callback and shows a formatted string
 * label, or a green spinner in its place while loading.
 */
package app.ui2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.theme.ColorPalette

@Composable
fun ConfirmDialog(
    isLoading: Boolean,
    confirm: () -> Unit,
    @StringRes textRes: Int,
    args: Array<String> = emptyArray(),
    isEnable: Boolean = true,
) {
    // The button is disabled while loading as well as when isEnable is false, so taps during
    // loading do not run confirm again.
    val enabled = !isLoading && isEnable
    val modifier = Modifier
        .padding(8.dp)
        .height(44.dp)
        .fillMaxWidth()

    Button(onClick = confirm, modifier = modifier, enabled = enabled) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = ColorPalette.Green
            )
        } else {
            // The args are spread as format arguments into the string resource; with the default
            // empty array no arguments are passed.
            Text(
                text = stringResource(textRes, *args),
                fontSize = 16.sp, textAlign = TextAlign.Center
            )
        }
    }
}
