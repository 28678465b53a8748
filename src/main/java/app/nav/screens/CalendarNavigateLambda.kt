package app.nav.screens

import androidx.navigation.NavOptionsBuilder

/** Navigation options: the destination opens once on top of the stack (single top). */
class CalendarNavigateLambda(private val index: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
    }

    companion object {
        val INSTANCE = CalendarNavigateLambda(0)
        val NAVIGATE_TO_ROUTE = CalendarNavigateLambda(1)
        val NAVIGATE_TO_CALENDAR = CalendarNavigateLambda(2)
        val navigateToCalendar = NAVIGATE_TO_CALENDAR
    }
}
