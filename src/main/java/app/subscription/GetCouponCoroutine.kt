/*
 * Loads the next reservation and shows its code as the selected coupon. Unlike the apply flows, it
 * leaves isError alone, so a failure only ends loading.
 */
package app.subscription

import kotlinx.coroutines.flow.update
import network.ApiResult

class GetCouponCoroutine(
    private val viewModel: SubscriptionScreenViewModel2
) {
    suspend operator fun invoke(){
        viewModel.uiState.update { it.copy(isLoading = true) }

        when (val result = viewModel.reservationRepository.reservationApi.fetchNextReservation()) {
            is ApiResult.Success -> {
                val code = result.data
                // A null payload clears selectedCoupon rather than keeping the old one.
                viewModel.uiState.update { it.copy(selectedCoupon = code?.code, isLoading = false) }
            }
            is ApiResult.Error -> {
                viewModel.uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
