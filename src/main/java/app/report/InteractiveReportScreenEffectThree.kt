/*
 * Launches an upcoming-deliveries load in the view model's scope. eventIds must be a
 * java.util.ArrayList for the cast to succeed.
 */
package app.report

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun InteractiveReportScreenEffectThree(
    viewModel: InteractiveReportViewModel,
    eventIds: List<Int>,
) = viewModel.viewModelScope.launch { GetUpcomingDeliveriesLambda(viewModel, eventIds as java.util.ArrayList<Int>)() }
