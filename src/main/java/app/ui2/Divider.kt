/*
 * Shows a 24dp progress spinner centred in a white box. It draws no line.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

@Composable
public fun Divider(
    full: Boolean = false,
    left: Boolean = false,
) {
    Box(
        modifier = (if (left) Modifier else Modifier.fillMaxSize())
            .background(color = Color.White, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = ColorPalette.SilverGray
        )
    }
}
