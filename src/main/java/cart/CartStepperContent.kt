/*
 * Renders the shared navigation bar with the cart tab selected and the parent role, passing the
 * bottom navigation state's new pending order count as the index so the bar follows that count on
 * each recomposition.
 */
package cart

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import navigation.NavTab
import navigation.NavigationBar
import app.orderstatus.AccountRole
import app.bottomnav.BottomNavUiState

// -------------------------------------------------------------------------------------------------
// COMPONENT: Bottom bar
// -------------------------------------------------------------------------------------------------

@Composable
fun CartStepperContent(
    uiState: State<BottomNavUiState>,
    navController: NavController
) {
    NavigationBar(
        navController = navController,
        selectedTab = NavTab.CartTab,
        role = AccountRole.Parent,
        index = uiState.value.newPendingOrderCount,
    )
}
