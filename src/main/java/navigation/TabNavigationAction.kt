/*
 * Click handler for one bottom-bar tab, handed straight to onClick because it implements () ->
 * Unit. Each tab maps to a fixed route, and Account picks ACCOUNT_SCREEN or ACCOUNT_ORG by role.
 * Every branch applies the same options, launchSingleTop and popUpTo(0) inclusive, so tabs share
 * one back-stack behaviour.
 */
package navigation

import androidx.navigation.NavController

import app.orderstatus.AccountRole as Role

internal class TabNavigationAction(
    private val tab: NavTab,
    private val role: Role,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        when (tab) {
            NavTab.CalendarTab -> {
                navController.navigate("CALENDAR_SCREEN") {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true }
                }
            }
            NavTab.ProfilesTab -> {
                navController.navigate("PROFILES_SCREEN") {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true }
                }
            }
            NavTab.CartTab -> {
                // From the tab bar the cart route is always opened with START_SCREEN set to -1.
                val startScreen = -1
                navController.navigate("CART_SCREEN?START_SCREEN=$startScreen") {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true }
                }
            }
            NavTab.AccountTab -> {
                when (role) {
                    Role.Parent -> navController.navigate("ACCOUNT_SCREEN") {
                        launchSingleTop = true
                        popUpTo(0) { inclusive = true }
                    }

                    Role.Organization -> navController.navigate("ACCOUNT_ORG") {
                        launchSingleTop = true
                        popUpTo(0) { inclusive = true }
                    }
                }
            } NavTab.DistributionReportsTab -> navController.navigate("REPORTS") {
                launchSingleTop = true
                popUpTo(0) { inclusive = true }
            }
        }
    }
}
