package app.subscription

import kotlinx.coroutines.flow.update

class ApplyCouponCoroutine(
    private val viewModel: SubscriptionScreenViewModel,
    private val couponCode : String
) {
    suspend operator fun invoke(){
        // The old error is cleared first, so an earlier failure does not stay visible during this
        // request.
        viewModel.mutableState.update { it.copy(isLoading = true, isError = false) }

        when (val result = viewModel.reservationApi.confirmReservation(couponCode)) {
            is ApiResult.Success -> {
                // selectedCoupon comes from the state's couponText, not from couponCode.
                // setCouponCode runs only after this update.
                viewModel.mutableState.update { it.copy(selectedCoupon = viewModel.state.value.couponText, isLoading = false, apiMessage = result.data?.message) }
                viewModel.setCouponCode(couponCode)
            }
            is ApiResult.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
