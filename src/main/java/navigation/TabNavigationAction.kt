package navigation

import j2.k_2

import model.Role

/**
 * Used directly as the click handler. Every branch passes the same options, launchSingleTop and
 * inclusive popUpTo(0), and only the route differs.
 */
internal class TabNavigationAction(
    private val tab: NavTab,
    private val role: Role,
    private val navController: k_2
) : () -> Unit {
    override fun invoke() {
        when (tab) {
            NavTab.CalendarTab -> {
                navController.n("CALENDAR_SCREEN") {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true }
                }
            }
            NavTab.ProfilesTab -> {
                navController.n("PROFILES_SCREEN") {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true }
                }
            }
            NavTab.CartTab -> {
                // The cart route always carries START_SCREEN set to -1 in its query string.
                val startScreen = -1
                navController.n("CART_SCREEN?START_SCREEN=$startScreen") {
                    launchSingleTop = true
                    popUpTo(0) { inclusive = true }
                }
            }
            NavTab.AccountTab -> {
                // The Account tab picks its route by role. Both Role values are covered, so the
                // when is exhaustive.
                when (role) {
                    Role.Parent -> navController.n("ACCOUNT_SCREEN") {
                        launchSingleTop = true
                        popUpTo(0) { inclusive = true }
                    }

                    Role.Organization -> navController.n("ACCOUNT_ORG") {
                        launchSingleTop = true
                        popUpTo(0) { inclusive = true }
                    }
                }
            } NavTab.DistributionReportsTab -> navController.n("REPORTS") {
                launchSingleTop = true
                popUpTo(0) { inclusive = true }
            }
        }
    }
}
