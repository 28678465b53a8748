/*
 * Holds the values for one of two composable entry points, fixed by the constructor used: the
 * event-list constructor sets kind 0 for item, and the popup-state constructor sets kind 1 for
 * route. The untyped state and model fields are cast back inside each function, so calling the
 * function that doesn't match the constructor fails with a cast error.
 */
package app.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import app.calendar.ui.PopupState
import ui.order.showCalendarEvent

class CalendarNavigationContent private constructor(
    // 0: calendar event list item, 1: subscription order route
    private val kind: Int,
    private val navController: NavController,
    private val state: Any,
    private val model: Any
) {
    constructor(
        navController: NavController,
        snackbarHostState: PopupState,
        modalSnackbarHostState: PopupState
    ) : this(1, navController, snackbarHostState, modalSnackbarHostState)

    constructor(
        events: List<CalendarDayEvent>,
        navController: NavController,
        model: BottomNavigationViewModel
    ) : this(0, navController, events, model)

    @Composable
    fun LazyItemScope.item(index: Int) {
        // Here state is the event list, and index must fall within it.
        val id = (state as List<*>)[index] as CalendarDayEvent
        showCalendarEvent(
            calendarEvent = id,
            onClick = remember {
                AddressCallbackLambda(navController, 1, id)
            },
            onActionClick = remember {
                // With branch 0, the clicked order becomes the only displayed order and the cart
                // opens.
                CalendarActionHandler(
                    state = model as BottomNavigationViewModel,
                    branch = 0,
                    navigation = navController
                )
            }
        )
    }

    @Composable
    fun AnimatedContentScope.route(navBackStackEntry: NavBackStackEntry) {
        SubscriptionOrderScreen(
            navController = navController,
            snackbarHostState = state as PopupState,
            modalSnackbarHostState = model as PopupState,
            studentName = (navBackStackEntry.arguments?.getString("STUDENT_NAME") ?: ""),
            studentId = (navBackStackEntry.arguments?.getInt("STUDENT_ID") ?: 0),
            orderIds = (navBackStackEntry?.arguments?.getString(
                "ORDER_IDS"
            )?.split("&")
                ?: listOf())
        )
    }
}
