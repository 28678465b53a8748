/*
 * Shows the bottom-navigation model's API message. A "403" response logs the screen out and
 * navigates to auth; any other response clears the shared error flags.
 */
package app.ui.calendar

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import app.calendar.ui.PopupState
import app.nav.screens.PopUpToLambda

class CalendarScreenMessageEffect(
    private val snackbarHostState: PopupState,
    private val screen: CalendarScreenHost,
    private val navController: NavController,
    private val model: BottomNavigationViewModel,
    private val viewModelState: State<BottomNavUiState>,
    private val uiState: State<CalendarUiState>
) {
    suspend operator fun invoke() {
        // The message text and the 403 check below both come from the shared model.
        snackbarHostState.showMessage(viewModelState.value.apiResponse ?: "")

        if (viewModelState.value.apiResponse?.contains("403") == true) {

            // Launched in the screen's scope so logOut runs independently of this effect.
            screen.viewModelScope.launch {
                screen.logOut()
            }
            // The logout wait reads the calendar screen's isLogOut, not the shared state, and
            // suspends until it turns true; if it never does, navigation never happens.
            snapshotFlow { uiState.value.isLogOut }.first { it }
            if (uiState.value.isLogOut) {
                navController.navigate(
                    route = "auth",
                    builder = PopUpToLambda.POP_UP_TO_HOME
                )
            }
        } else {
            // Resets the shared model's isError and apiResponse, for example after a "500"
            // message, and leaves the calendar uiState untouched.
            model.uiState.update {
                it.copy(
                    isError = false,
                    apiResponse = null
                )
            }
        }
    }
}
