/*
 * Performs the navigation that follows a profiles action, using modeIndex to pick how the untyped
 * state and view model are cast. For mode 0 the caller must pass a BottomNavigationViewModel with
 * BottomNavUiState, and for any other mode a StaffMemberSignUpViewModel with
 * StaffMemberSignUpUiState; a mismatch throws ClassCastException.
 */
package app.profile.ui

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import app.nav.screens.CalendarNavigateLambda
import app.ui.staffsignup.StaffMemberSignUpUiState
import app.ui.staffsignup.StaffMemberSignUpViewModel
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

// Mode 0 opens the cart with the pending orders; any other mode resets the view model and may redirect to login.
internal fun ProfilesNavigationAction(
        modeIndex: Int,
        navController: NavController,
        bottomNavState: State<*>,
        profileViewModel: ViewModel,
) {
    when (modeIndex) {
        0 -> {
            (profileViewModel as BottomNavigationViewModel).setDisplayedOrders(
                (bottomNavState.value as BottomNavUiState).newPendingOrdersList.value
            )
            // The route embeds START_SCREEN as -1 through string interpolation.
            navController.navigate(
                "CART_SCREEN?START_SCREEN=${-1}",
                CalendarNavigateLambda.NAVIGATE_TO_CALENDAR,
            )
        }
        else -> {
            (profileViewModel as StaffMemberSignUpViewModel).resetErrors()
            if ((bottomNavState.value as StaffMemberSignUpUiState).redirectToLogin) {
                // Popping first removes the current entry, so the screen being left does not sit
                // beneath login.
                navController.popBackStack()
                navController.navigate("login", CalendarNavigateLambda.NAVIGATE_TO_ROUTE)
            }
        }
    }
}
