/*
 * Shows the checkout's API message in a popup field, clears that message and the success flag in
 * the view model state, then navigates to the calendar screen.
 */
package app.checkout

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.nav.screens.CalendarNavigateLambda.Companion.navigateToCalendar as calendarNavOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SubmitNoteEffect(
    private val inputField: PopupState,
    private val viewModel: CheckoutViewModel,
    private val navController: NavController,
    private val stateHolder: State<CheckoutUiState>
) {

    suspend fun submitNote(scope: CoroutineScope) {

        // A null apiMessage is shown as an empty string.
        val note = stateHolder.value.apiMessage ?: ""

        inputField.showMessage(note)

        // The message is read before this reset, so it is still shown; afterwards the state holds
        // no message and isSuccess is false.
        viewModel.mutableState.update { it.copy(apiMessage = null, isSuccess = false) }

        navController.navigate("CALENDAR_SCREEN", calendarNavOptions)

    }
}
