/*
 * Renders LoginScreen with the NavController given at construction, so the screen navigates
 * through that controller.
 */
package app.nav.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login.LoginScreen

/** The "login" destination of the auth graph. */
class DefaultScreenRoute(private val navController: NavController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // No view model is passed, so LoginScreen's hiltViewModel default supplies one.
        LoginScreen(navController = navController)
    }
}
