/*
 * Keeps a ready-made lambda that draws AppBar titled with app_name on a white rectangular
 * background, so callers can pass it around while PreviewContent itself stays private.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.R
import app.ui.appbar.AppBar

object ComposableHolder {

    @Composable private fun PreviewContent() {
        AppBar(
            titleRes = R.string.app_name,
            modifier = Modifier.Companion.background(Color.White, RectangleShape)
        )
    }

    val composable: @Composable () -> Unit = { PreviewContent() }
}
