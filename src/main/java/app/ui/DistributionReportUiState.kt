/*
 * Screen state for the distribution reports view. The defaults describe an idle, empty screen, and
 * copy() clears isError and apiResponse together.
 */
package app.ui

import e8.Holder
import app.report2.DistributionSelectedItem
import app.report2.UpcomingDelivery

data class DistributionReportUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val showModal: Boolean = false,
    val apiResponse: String? = null,
    val selectedOrg: DistributionSelectedItem? = null,
    val schoolList: Holder<List<DistributionSelectedItem>> = Holder(emptyList()),
    val upcomingDeliveries: List<UpcomingDelivery> = emptyList()
)
