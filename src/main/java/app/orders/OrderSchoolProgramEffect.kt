/*
 * Starts loading the school program when the state has an order id but no order carries one yet,
 * passing the first order and the navigator's setSchoolProgramAlertText as the callback.
 */
package app.orders

import androidx.lifecycle.viewModelScope
import app.main.OrderNavigator
import kotlinx.coroutines.launch

fun OrderSchoolProgramEffect(
    viewModel: OrderViewModel,
    schoolAlertSink: OrderNavigator
) {
    val alertFn: (String) -> Unit = schoolAlertSink::setSchoolProgramAlertText
    val uiStateFlow = viewModel.uiStateFlow
    // Nothing to do as soon as one of the orders already has an id.
    if (uiStateFlow.value.orders.any { it.orderId != null }) {
        return
    }
    if (uiStateFlow.value.orderId != null) {
        val ordered = uiStateFlow.value.orders.firstOrNull()
        // orderId was checked non-null just before, so 0 is reached only if the state changes
        // between the two reads.
        val orderId = uiStateFlow.value.orderId ?: 0
        viewModel.viewModelScope.launch {
            viewModel.loadSchoolProgram(orderId, ordered, alertFn)
        }
    }
}
