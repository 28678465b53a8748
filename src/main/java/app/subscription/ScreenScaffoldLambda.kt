/*
 * Supplies the subscription agreement top bar, whose back action pops the given controller's back
 * stack.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar

class ScreenScaffoldLambda(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        CenteredTopAppBar(titleRes = R.string.subscription_agreement, onBack = navController::popBackStack)
    }
}
