/*
 * Requests one store's order through ordersRepository.api, appends any returned order to both
 * orders and tempOrders, and points visibleOrder at the order matching the visible store's event.
 * Success and failure each raise calledOrderCount by one and clear isCalling. Once the count
 * equals orderStores.size, refreshAvailability runs.
 */
package app.orders

import kotlinx.coroutines.flow.updateAndGet
import network.ApiResult

// ===== CONTINUAÇÕES =====

internal suspend fun OrderViewModel.createOrder(storeId: Int) {
    uiState.updateAndGet { it.copy(isCalling = true, isError = false, apiResponse = null) }
    // A missing studentId is sent as 0 instead of stopping the request.
    val sid = uiStateFlow.value.studentId ?: 0
    when (val res = ordersRepository.api.fetchCartTotal(storeId, sid)) {
        is ApiResult.Success -> {
            val order = res.data
            uiState.updateAndGet { current ->
                val updated = current.orders.toMutableList().apply { order?.let { add(it) } }
                current.copy(orders = updated, tempOrders = updated, isCalling = false, calledOrderCount = current.calledOrderCount + 1)
            }
            // visibleOrder stays unchanged when no order shares the visible store's eventId.
            uiStateFlow.value.orders.firstOrNull { it.eventId == uiStateFlow.value.visibleStore?.eventId }?.let {
                uiState.updateAndGet { ui -> ui.copy(visibleOrder = it) }
            }
            // With three stores, the third finished call runs refreshAvailability, whichever calls
            // failed.
            if (uiStateFlow.value.calledOrderCount == uiStateFlow.value.orderStores.size) refreshAvailability()
        }
        is ApiResult.Error -> {
            uiState.updateAndGet { current ->
                val count = current.calledOrderCount + 1
                // A message containing "404" leaves isError false but is still stored in
                // apiResponse and counted.
                current.copy(
                    isCalling = false,
                    isError = res.message != null && !res.message.contains("404"),
                    calledOrderCount = count,
                    apiResponse = res.message
                )
            }
            if (uiStateFlow.value.calledOrderCount == uiStateFlow.value.orderStores.size) refreshAvailability()
        }
    }
}
