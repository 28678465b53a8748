/*
 * Loads upcoming subscription orders for the period chosen in the summary state and writes them,
 * wrapped in a Holder, into the UI state together with whether any subscribed orders exist.
 * Loading is raised and any old error cleared before the call; a failed call sets isError and the
 * API message.
 */
package app.subscription

import network.ApiResult
import e8.Holder
import kotlinx.coroutines.flow.update

internal class GetUpcomingSubscriptionsContinuation(
    private val viewModel: SubscriptionScreenViewModel2
) {

    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true, isError = false) }
        // Uses the selected period's value, or 3 when no period is selected or it holds no value.
        val period =
            viewModel.summaryState.value.selectedSubscriptionsPeriod?.value ?: 3

        when (val result = viewModel.subscriptionRepository.orderApi.fetchOrderReceipt(period)) {

            is ApiResult.Success -> {
                // A successful call with no data still resets the list to empty and
                // hasSubscribedOrders to false rather than keeping the old values.
                val subscriptionOrders =
                    result.data?.transactions ?: emptyList()
                val hasSubscribedOrders = result.data?.hasSubscribedOrders ?: false

                viewModel.uiState.update { upcomingSubscriptionUiState ->
                    upcomingSubscriptionUiState.copy(
                        isLoading = false,
                        upcomingSubscriptions = Holder(subscriptionOrders),
                        hasSubscribedOrders = hasSubscribedOrders
                    )
                }
            }
            is ApiResult.Error ->
                viewModel.uiState.update { upcomingSubscriptionUiState ->
                    upcomingSubscriptionUiState.copy(isLoading = false, isError = true, apiMessage = result.message)
                }
        }
    }
}
