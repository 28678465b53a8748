package app.measurement

import network.OrderApi

/**
 * Loads a student's subscribed orders (the pending order details) for
 * SubscriptionIndividualOrderViewModel.
 */
class MeasurementRepository(val repository: OrderApi) {
    suspend fun submitOrderIds(orderIds: List<String>) = repository.removeOrders(orderIds)
}
