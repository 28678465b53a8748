package app.nav.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.report2.UpcomingDelivery
import app.ui.DistributionReportUiState
import app.ui.NavigateToInteractiveReports
import app.ui.reportCard

/** The card of one delivery event on the reports list; an event with paid items opens its report. */
@Composable
fun ProfileComposable(event: UpcomingDelivery.DeliveryEvent, uiState: DistributionReportUiState, navController: NavController) {
    reportCard(NavigateToInteractiveReports(navController, event), false, event.hasPaidItems, event.schoolEventName ?: "", event.storeName ?: "")
}
