/*
 * Builds the bottom bar for an account role: parents get Calendar, Profiles, Cart and Account,
 * organizations get Distribution Reports and Account. Each item is highlighted when it equals
 * selectedTab and navigates through a TabNavigationAction. TabContent draws each icon and gets
 * index as the cart badge count, where the default 0 shows no badge.
 */
package navigation

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable

import androidx.navigation.NavController
import app.orderstatus.AccountRole as Role
import androidx.compose.ui.graphics.Color

import theme.AppColors

@Composable
fun NavigationBar(
    navController: NavController,
    selectedTab: NavTab,
    role: Role,
                           index: Int=0
) {
    // This when is an expression with no else branch, so a new role won't compile until it is
    // given a tab list here.
    val tabs = when (role) {
        Role.Parent -> listOf(
            NavTab.CalendarTab,
            NavTab.ProfilesTab,
            NavTab.CartTab,
            NavTab.AccountTab
        )
        Role.Organization -> listOf(
            NavTab.DistributionReportsTab,
            NavTab.AccountTab
        )
    }
    BottomNavigation(backgroundColor = Color.White, contentColor = AppColors.navContent) {
        tabs.forEach { tab ->

            BottomNavigationItem(
                selected = selectedTab == tab,
                onClick = TabNavigationAction(
                    tab = tab,
                    role = role,
                    navController = navController
                ),
                icon = {
                    TabContent(tab,index)
                },
                label = {
                    TabLabelContent(tab)
                },
                alwaysShowLabel = true,
                selectedContentColor = AppColors.accent,
                unselectedContentColor = Color.Black.copy(alpha = 0.4f)
            )
        }
    }
}
