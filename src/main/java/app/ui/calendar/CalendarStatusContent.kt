/*
 * Draws the bottom navigation bar with the calendar tab selected for the parent role, passing the
 * shared state's pending order count as index.
 */
package app.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import app.orderstatus.AccountRole
import navigation.NavTab
import navigation.NavigationBar

@Composable
fun CalendarStatusContent(
    navController: NavController,
    uiState: State<BottomNavUiState>
) {
    NavigationBar(
        navController = navController,
        selectedTab = NavTab.CalendarTab,
        role = AccountRole.Parent,
        index = uiState.value.currentPendingOrderCount
    )
}
