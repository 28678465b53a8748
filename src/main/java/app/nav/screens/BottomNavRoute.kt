/*
 * Composable destination that shows CalendarScreen, passing along the navigation controller, the
 * three state holders given at construction and a view model taken from the main graph's back
 * stack entry.
 */
package app.nav.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.calendar.CalendarScreen
import app.calendar.ui.PopupState
import e8.CheckedState
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

class BottomNavRoute(
    private val navController: NavController,
    private val content: PopupState,
    private val bottomBar: PopupState,
    private val dataSource: CheckedState
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The view model is shared by all destinations of the main graph
        val parentEntry = remember(backStackEntry) {
            // This string must equal the main graph's registered route, or getBackStackEntry
            // throws IllegalArgumentException.
            navController.getBackStackEntry("MAIN_ROUTE")
        }
        // The instance lives as long as the MAIN_ROUTE entry stays on the back stack, not only as
        // long as this destination.
        val bottomNavigationViewModel = hiltViewModel<BottomNavigationViewModel>(parentEntry)
        CalendarScreen(
            navController = navController,
            errorState = content,
            successState = bottomBar,
            refreshScreenState = dataSource,
            model = bottomNavigationViewModel
        )
    }
}
