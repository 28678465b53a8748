/*
 * Refreshes the calendar screen: it loads notifications, restarts the screen, refetches the
 * inactive-school message and starts the shared load.
 */
package app.ui.calendar

import androidx.lifecycle.viewModelScope
import app.bottomnav.loadNotifications
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CalendarScreenResetEffect(
    private val screen: CalendarScreenHost,
    private val model: BottomNavigationViewModel
) {
    suspend operator fun invoke() {
        // Launched, not awaited, so the later steps run without waiting for notifications.
        model.viewModelScope.launch {
            model.loadNotifications()
        }

        screen.onStart()

        // Cleared to null before the refetch is launched.
        screen.uiState.update {
            it.copy(
                inactiveSchoolMessages = null
            )
        }

        screen.viewModelScope.launch {
            screen.getInactiveSchoolMessage()
        }

        model.startLoad(false)
    }
}
