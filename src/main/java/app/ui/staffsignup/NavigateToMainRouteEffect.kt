/*
 * Suspend effect that swaps the current screen for "MAIN_ROUTE": it pops the back stack, then
 * navigates with the shared NavigateWithOptions options.
 */
package app.ui.staffsignup

import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope

import app.nav.screens.NavigateWithOptions

class NavigateToMainRouteEffect(private val navController: NavController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navController.popBackStack()
        navController.navigate("MAIN_ROUTE", NavigateWithOptions.OPTIONS)
    }
}
