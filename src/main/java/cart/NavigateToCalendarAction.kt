/*
 * Three-argument callback that ignores its index, label and count and always navigates to the
 * calendar route, passing CalendarNavigateLambda.NAVIGATE_TO_CALENDAR.
 */
package cart

import androidx.navigation.NavController
import app.nav.screens.CalendarNavigateLambda

class NavigateToCalendarAction(
    private val navController: NavController,
) : Function3<Int?, String?, Int?, Unit> {
    override fun invoke(index: Int?, label: String?, count: Int?) {
        navController.navigate(
            "CALENDAR_SCREEN",
            CalendarNavigateLambda.NAVIGATE_TO_CALENDAR,
        )
    }
}
