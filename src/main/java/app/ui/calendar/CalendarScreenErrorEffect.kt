/*
 * Reacts to an API error on the calendar screen by first showing the message. A response
 * containing "403" then logs out and goes to auth; any other response clears the modal and the
 * stored response.
 */
package app.ui.calendar

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.nav.screens.PopUpToLambda

class CalendarScreenErrorEffect(
    private val snackbarHostState: PopupState,
    private val screen: CalendarScreenHost,
    private val navController: NavController,
    private val uiState: State<CalendarUiState>
) {
    suspend operator fun invoke() {
        snackbarHostState.showMessage(uiState.value.apiResponse ?: "")

        if (uiState.value.apiResponse?.contains("403") == true) {

            // logOut runs in the view model's scope, so it isn't tied to the caller's coroutine
            // while this effect waits below.
            screen.viewModelScope.launch {
                screen.logOut()
            }
            // Navigates to auth, popping the back stack, once the state reports logged out.
            snapshotFlow { uiState.value.isLogOut }.first { it }
            if (uiState.value.isLogOut) {
                navController.navigate(
                    route = "auth",
                    builder = PopUpToLambda.POP_UP_TO_HOME
                )
            }
        } else {
            // Any other message, such as one containing "500", closes the modal and clears
            // apiResponse.
            screen.uiState.update {
                it.copy(
                    showModal = false,
                    apiResponse = null
                )
            }
        }
    }
}
