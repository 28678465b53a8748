package app.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

@Composable
fun CalendarStatusContent(
    navController: NavController,
    uiState: State<BottomNavUiState>
) {
    // The calendar tab is always selected and always as a parent account; the pending-order count
    // is passed through.
    NavigationBar(
        navController = navController,
        selectedItem = NavTab.CalendarTab.CALENDAR,
        currentUserType = AccountRole.Parent,
        pendingOrderCount = uiState.value.currentPendingOrderCount
    )
}
