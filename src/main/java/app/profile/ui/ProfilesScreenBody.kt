/*
 * Shows the bottom navigation bar with the profiles tab selected for the parent role, along with
 * the pending order count.
 */
package app.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import navigation.NavTab
import app.orderstatus.AccountRole
import navigation.NavigationBar

/** Bottom bar of the profiles screen. */
@Composable
internal fun ProfilesScreenBody(navController: NavController, bottomNavState: State<BottomNavUiState>) {
    // Reading bottomNavState.value here makes this recompose whenever the pending order count
    // changes.
    NavigationBar(
            navController,
            NavTab.ProfilesTab,
            AccountRole.Parent,
            bottomNavState.value.currentPendingOrderCount,
    )
}
