/*
 * Loads the upcoming order for one subscription and writes each stage into the view model's shared
 * state flow. Invoking it clears old order data and marks loading, then calls the order API once.
 * The result either records an error message, flags the screen to close, or copies the order and
 * its checkout totals into state.
 */
package app.subscription

import network.ApiResult
import e8.Holder
import kotlinx.coroutines.flow.update

class FetchUpcomingOrdersCoroutine(
    private val viewModel: SubscriptionOrderDetailsViewModel,
    private val subscriptionId: String,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke() {
        // Clearing upcomingOrders and isError before the call keeps a previous result or error
        // from showing while the request runs.
        viewModel.mutableUiState.update { it.copy(upcomingOrders = null, isLoading = true, isError = false) }

        when (val result = viewModel.repository.orderApi.updateOrderFlag(subscriptionId, forceRefresh)) {
            is ApiResult.Error -> {
                viewModel.mutableUiState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }

            is ApiResult.Success -> {
                val orderDetails = result.data
                // A success with no data is not treated as an error; it asks the screen to close,
                // and upcomingOrders stays null from the reset above.
                if (orderDetails == null) {
                    viewModel.mutableUiState.update { it.copy(isLoading = false, shouldCloseScreen = true) }
                } else {
                    viewModel.mutableUiState.update { state ->
                        state.copy(
                            upcomingOrders = orderDetails,
                            shopingCartList = Holder(orderDetails.ordersGroup ?: emptyList()),
                            subtotal = orderDetails.checkoutData.subTotal,
                            taxesAndFees = orderDetails.checkoutData.totalTax,
                            total = orderDetails.checkoutData.total,
                            usedCredits = orderDetails.checkoutData.usedCredits,
                            usedGiftCard = orderDetails.checkoutData.usedGiftCardAmount,
                            usedCouponCredits = orderDetails.checkoutData.usedCouponAmount,
                            isLoading = false,
                            pricingInfoMessage = orderDetails.checkoutData.pricingInfoMessage
                        )
                    }

                }
            }
        }
    }
}
