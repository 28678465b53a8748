/*
 * Navigates the held controller to the change-password route, using the shared navigate builder as
 * the options block.
 */
package app.orders

import app.nav.screens.CalendarNavigateLambda
import app.nav.screens.NavigationHelper

class ChangePasswordCallback(
    private val navigator: NavigationHelper
) : () -> Unit {
    override fun invoke() {
        navigator.navController.navigate(
            route = "CHANGE_PASSWORD_SCREEN",
            builder = CalendarNavigateLambda.INSTANCE
        )
    }
}
