package app.ui.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

/** A spinning progress circle; small fits inside a text button. */
@Composable
fun LoadingIndicator(small: Boolean = false) {
    CircularProgressIndicator(
        modifier = Modifier.size(if (small) 20.dp else 40.dp),
        color = ColorPalette.Green
    )
}
