/*
 * Renders SignUpScreen with the NavController given at construction.
 */
package app.nav.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.signup.SignUpScreen

/** The "signUp" destination of the auth graph. */
class ScreenRouteWithoutArgs(private val navController: NavController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // SignUpScreen receives only the controller, and nothing is read from the back stack
        // entry.
        SignUpScreen(navController = navController)
    }
}
