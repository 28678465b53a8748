/*
 * Reads date, studentId, studentName and the optional orderId from the back stack entry and passes
 * them to OrderScreen. It also watches the shared navigator state so that a finished order opens
 * the review route exactly once.
 */
package app.nav.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.calendar.ui.PopupState
import app.main.OrderNavigator
import app.orders.OrderScreen
import kotlinx.coroutines.flow.update
import java.time.LocalDateTime

/**
 * The order screen destination. Its OrderNavigator belongs to the "MAIN_ROUTE" entry, so the
 * review screen sees the same one; once the order screen hands its orders over (finish), the
 * review screen is opened.
 */
class OrderRoute(
    private val navController: NavController,
    private val errorState: PopupState,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Remembered per entry, so the lookup runs once rather than on every recomposition;
        // getBackStackEntry throws if MAIN_ROUTE is not on the stack.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry("MAIN_ROUTE") }
        val navigator = hiltViewModel<OrderNavigator>(parentEntry)
        val navState = navigator.state.collectAsState()
        val args = backStackEntry.arguments

        // The flag is cleared before navigating, so recomposing or coming back to this screen does
        // not push the review screen a second time.
        if (navState.value.isNewOrder) {
            LaunchedEffect(Unit) {
                navigator.state.update { it.copy(isNewOrder = false) }
                navController.navigate(ReviewOrdersRoute.ROUTE)
            }
        }

        // date must be in the LocalDateTime text form that NavigationHelper puts into the route.
        // An orderId of -1, the default, becomes null through takeIf.
        OrderScreen(
            navController = navController,
            navigator = navigator,
            errorState = errorState,
            title = args?.getString("studentName"),
            id = args?.getInt("studentId"),
            date = args?.getString("date")?.let { LocalDateTime.parse(it) },
            orderId = args?.getInt("orderId")?.takeIf { it >= 0 },
        )
    }

    companion object {
        /**
         * orderId is an optional query argument, and callers URI-encode studentName before
         * building the path.
         */
        const val ROUTE = "ORDER_SCREEN/{date}/{studentId}/{studentName}?orderId={orderId}"

        val ARGUMENTS = listOf(
            navArgument("date") { type = NavType.StringType },
            navArgument("studentId") { type = NavType.IntType },
            navArgument("studentName") { type = NavType.StringType },
            navArgument("orderId") { type = NavType.IntType; defaultValue = -1 },
        )
    }
}
