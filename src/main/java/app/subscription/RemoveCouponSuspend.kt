/*
 * Clears reservations through the reservation API, then drops the selected coupon from the screen
 * state, whatever the outcome. Loading is shown for the call, and a failure also keeps the API
 * message.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import network.ApiResult

internal class RemoveCouponSuspend(private val viewModel: SubscriptionScreenViewModel2)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true) }
        when (val res= viewModel.reservationRepository.reservationApi.clearReservations()) {
            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(selectedCoupon = null, isLoading = false, apiMessage = res.message)
                }
            }

            is ApiResult.Success -> {
                viewModel.uiState.update {
                    it.copy(selectedCoupon = null, isLoading = false)
                }

                // Passes the coupon text currently held in state back through the view model's
                // setter.
                viewModel.setCouponCode(viewModel.summaryState.value.couponText)
            }
        }
    }
}
