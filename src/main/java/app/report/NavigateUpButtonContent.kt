/*
 * Packages the report screen's top bar as a composable function object. Invoking it draws a
 * centered app bar with the report title on a white rectangular background. Its back action pops
 * the stored NavController.
 */
package app.report

import app.R
import app.ui.appbar.CenteredTopAppBar
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import androidx.compose.ui.graphics.Color

class NavigateUpButtonContent(private val navController: NavController) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        CenteredTopAppBar(
            titleRes = R.string.report_top_bar_title,
            onBack = navController::navigateUp,
            modifier = Modifier.background(Color.White, RectangleShape)
        )
    }
}
