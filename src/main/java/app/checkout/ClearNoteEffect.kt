/*
 * Shows the current checkout error message in a popup field and then navigates to the calendar
 * screen. A null message is shown as an empty string.
 */
package app.checkout

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.nav.screens.CalendarNavigateLambda.Companion.navigateToCalendar as calendarNavOptions
import kotlinx.coroutines.CoroutineScope

class ClearNoteEffect(
    private val inputField: PopupState,
    private val navController: NavController,
    private val stateHolder: State<CheckoutUiState>
) {

    suspend fun openCalendar(scope: CoroutineScope) {

        val rawMessage = stateHolder.value.errorMessage
        val safeMessage = rawMessage ?: ""

        inputField.showMessage(safeMessage)

        // Navigation happens after the message is handed to the field.
        navController.navigate("CALENDAR_SCREEN", calendarNavOptions)

    }
}
