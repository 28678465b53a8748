/*
 * Navigation action usable wherever a () -> Unit is expected. It joins the event's ids with "&"
 * into the route, e.g. [4, 7] gives "4&7".
 */
package app.ui

import androidx.navigation.NavController
import app.nav.screens.ReportsRoute
import app.report2.UpcomingDelivery.DeliveryEvent

class NavigateToInteractiveReports(
    private val navController: NavController,
    private val reportArgs: DeliveryEvent
): () -> Unit {
    override fun invoke() {
        navController.navigate(
            "INTERACTIVE_REPORTS_SCREEN/" + reportArgs.eventIds.joinToString("&"),
            ReportsRoute.SECOND_ARGUMENT
        )
    }
}
