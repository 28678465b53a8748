/*
 * Shows ReviewOrdersScreen with the popup and refresh states it was built with, plus the
 * OrderNavigator that the order screen filled through submitOrders.
 */
package app.nav.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.main.OrderNavigator
import app.orders.review.ReviewOrdersScreen
import e8.CheckedState

/** The review screen destination; it shares the order screen's OrderNavigator ("MAIN_ROUTE" entry). */
class ReviewOrdersRoute(
    private val navController: NavController,
    private val errorState: PopupState,
    private val successState: PopupState,
    private val refreshState: CheckedState,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Remembered per entry, so the lookup is not repeated on recomposition; it throws if
        // MAIN_ROUTE is absent.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry("MAIN_ROUTE") }
        val navigator = hiltViewModel<OrderNavigator>(parentEntry)
        ReviewOrdersScreen(navController, navigator, errorState, successState, refreshState)
    }

    companion object {
        /**
         * OrderRoute navigates to this name once isNewOrder is set.
         */
        const val ROUTE = "REVIEW_ORDERS_SCREEN"
    }
}
