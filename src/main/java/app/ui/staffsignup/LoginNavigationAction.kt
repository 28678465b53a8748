/*
 * Click action that clears the view model's errors and, only when the state asks for a redirect to
 * login, swaps the current screen for the "login" route.
 */
package app.ui.staffsignup

import androidx.compose.runtime.State
import androidx.navigation.NavController

import app.nav.screens.CalendarNavigateLambda

class LoginNavigationAction(
    private val viewModel: StaffMemberSignUpViewModel,
    private val navController: NavController,
    private val state: State<StaffMemberSignUpUiState>,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrors()
        if (state.value.redirectToLogin) {
            // Popping first makes login replace this screen instead of stacking on top of it.
            navController.popBackStack()
            navController.navigate("login", CalendarNavigateLambda.INSTANCE)
        }
    }
}
