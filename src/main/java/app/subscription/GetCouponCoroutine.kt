package app.subscription

import kotlinx.coroutines.flow.update

class GetCouponCoroutine(
    private val viewModel: SubscriptionScreenViewModel
) {
    suspend operator fun invoke(){
        viewModel.mutableState.update { it.copy(isLoading = true) }

        when (val result = viewModel.reservationApi.fetchReservationSlot()) {
            is ApiResult.Success -> {
                val code = result.data
                // Success with null data clears selectedCoupon.
                viewModel.mutableState.update { it.copy(selectedCoupon = code?.code, isLoading = false) }
            }
            is ApiResult.Error -> {
                // Failures only stop loading. isError is never set, and the previous coupon is
                // kept.
                viewModel.mutableState.update { it.copy(isLoading = false) }
            }
        }
    }
}
