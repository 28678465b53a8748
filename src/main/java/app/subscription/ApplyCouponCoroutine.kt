/*
 * Applies a coupon by sending couponCode to the reservation API's confirm call while the screen
 * shows loading. Success clears loading, stores the API message and passes the code to the view
 * model; an error sets the error flag with the API message.
 */
package app.subscription

import kotlinx.coroutines.flow.update
import network.ApiResult

class ApplyCouponCoroutine(
    private val viewModel: SubscriptionScreenViewModel2,
    private val couponCode : String
) {
    suspend operator fun invoke(){
        viewModel.uiState.update { it.copy(isLoading = true, isError = false) }

        when (val result = viewModel.reservationRepository.reservationApi.confirmReservation(couponCode)) {
            is ApiResult.Success -> {
                // The selected coupon is taken from the summary state's coupon text, not from
                // couponCode.
                viewModel.uiState.update { it.copy(selectedCoupon = viewModel.summaryState.value.couponText, isLoading = false, apiMessage = result.data?.message) }
                viewModel.setCouponCode(couponCode)
            }
            is ApiResult.Error -> {
                viewModel.uiState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
