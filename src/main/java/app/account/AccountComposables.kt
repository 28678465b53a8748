/*
 * Shows the account screen as a composable lambda that draws only an app bar, titled from the
 * account string resource, on a white background.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.R
import app.ui.appbar.AppBar
import androidx.compose.ui.graphics.Color

val accountComposable: @Composable () -> Unit = {
    AppBar(R.string.account, modifier = Modifier.background(Color.White, RectangleShape))
}
