/*
 * Fills the day's meal list in a fixed order: a loading row while loading, then an empty-state
 * row, then one row per day event. Tapping an event row opens the new-card screen for that event's
 * start, student id and student name.
 */
package app.ui.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.ui.widgets.LoadingIndicator
import app.nav.screens.NavigationHelper
import ui.order.showCalendarEvent
import androidx.navigation.NavController
import app.calendar2.CalendarDayEvent
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

internal class MealListScope(
    private val uiState: State<CalendarUiState>,
    private val menuItems: State<List<CalendarDayEvent>>,
    private val navController: NavController,
    private val viewModel: BottomNavigationViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {

        // Only the loading item depends on isLoading; the item added next is present in every
        // case.
        if (uiState.value.isLoading)
            scope.item {
                LoadingIndicator()
            }
        scope.item {
            CalendarEmptyItem(uiState)
        }
        val events = menuItems.value

        // Each key is the event's hashCode, and lazy lists require unique keys, so the list must
        // not hold two events with equal hash codes.
        scope.items(
            events,
            key = { event -> event.hashCode() }
        ) { event ->
            showCalendarEvent(event) {
                // A new NavigationHelper is created on each click, wrapping the same controller.
                NavigationHelper(navController).navigateToNewCardScreen(event.start, event.studentId, event.studentName)
            }
        }
    }
}
