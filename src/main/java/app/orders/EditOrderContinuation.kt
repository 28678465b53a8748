/*
 * Sends an order id with the student's startDate and id to
 * studentsRepository.api.updateCartQuantity, then updates state like createOrder: any returned
 * order is appended to orders and tempOrders, visibleOrder is re-chosen, and calledOrderCount
 * rises on success or failure. If studentId or startDate is missing, it only clears isCalling and
 * returns without counting, so refreshAvailability cannot fire from that call.
 */
package app.orders

import kotlinx.coroutines.flow.updateAndGet
import network.ApiResult

internal suspend fun OrderViewModel.editOrder(order: Int){
    uiState.updateAndGet { it.copy(isCalling = true, isError = false, apiResponse = null) }
    val sId = uiStateFlow.value.studentId ?: run {
        uiState.updateAndGet { it.copy(isCalling = false) }
        return
    }
    // The request receives startDate in its toString form.
    val startDate = uiStateFlow.value.startDate?.toString() ?: run {
        uiState.updateAndGet { it.copy(isCalling = false) }
        return
    }

    when (val res = studentsRepository.api.updateCartQuantity(startDate, order, sId)) {
        is ApiResult.Success -> {
            val o = res.data
            uiState.updateAndGet { current ->
                val updated = current.orders.toMutableList().apply { o?.let { add(it) } }
                current.copy(orders = updated, tempOrders = updated, isCalling = false, calledOrderCount = current.calledOrderCount + 1)
            }
            // The first order whose eventId matches visibleStore's event becomes visibleOrder.
            uiStateFlow.value.orders.firstOrNull { it.eventId == uiStateFlow.value.visibleStore?.eventId }?.let {
                uiState.updateAndGet { ui -> ui.copy(visibleOrder = it) }
            }
            if (uiStateFlow.value.calledOrderCount == uiStateFlow.value.orderStores.size) refreshAvailability()
        }
        is ApiResult.Error -> {
            // As in createOrder, a "404" message is not flagged as an error.
            uiState.updateAndGet { current ->
                current.copy(
                    isCalling = false,
                    isError = res.message != null && !res.message.contains("404"),
                    calledOrderCount = current.calledOrderCount + 1,
                    apiResponse = res.message
                )
            }
            // This runs only on the call that makes the count reach orderStores.size.
            if (uiStateFlow.value.calledOrderCount == uiStateFlow.value.orderStores.size) refreshAvailability()
        }
    }
}
