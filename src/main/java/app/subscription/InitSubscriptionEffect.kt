/*
 * Fetches order statistics for the subscription-agreements view model and records the outcome in
 * its shared state flow, setting loading and clearing the error before the call, then storing
 * either the pending-orders flag or the error message.
 */
package app.subscription

import network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class InitSubscriptionEffect(
    private val route: SubscriptionAgreementsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        p0: CoroutineScope
    ) {
        route.mutableState.update { it.copy(isLoading = true, isError = false) }
        val result = route.orderRepository.orderApi.fetchOrderStats()
        if (result is ApiResult.Success) {
            route.mutableState.update {
                // Null data counts as no pending orders.
                it.copy(
                    hasPendingOrdersForSubscription = result.data?.hasPendingOrdersForSubscription ?: false,
                    isLoading = false
                )
            }
        } else if (result is ApiResult.Error) {
            route.mutableState.update {
                it.copy(isLoading = false, isError = true, apiMessage = result.message)
            }
        }
    }
}
