package app.report

import app.ui.appbar.CenteredTopAppBar
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import p0.u_2

/**
 * The top bar's icon pops one destination through navigateUp, and its background is u_2.d with
 * square corners.
 */
class NavigateUpButtonContent(private val navController: NavController) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        CenteredTopAppBar(
            title = R.string.report_top_bar_title,
            onIconButtonClick = navController::navigateUp,
            modifier = Modifier.background(u_2.d, RectangleShape)
        )
    }
}
