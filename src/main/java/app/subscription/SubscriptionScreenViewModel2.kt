/*
 * Holds one screen state flow, which the user actions change at once before launching the matching
 * request object in the view model's scope. Those objects read the repositories, which they reach
 * through this class, and write their results back into the same state. The same flow is shared
 * through the public mutable handle and a read-only view.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartRepository
import app.coupon.CouponRepository
import app.giftcard.GiftCardRepository
import app.order.SubscriptionRepository
import app.payment.PaymentRepository
import app.pricing.PricingRepository
import app.reservation.ReservationRepository
import app.user.UserRepository
import app.domain.ReducedSelectedListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionScreenViewModel2(
    val userRepository: UserRepository,
    val paymentRepository: PaymentRepository,
    val reservationRepository: ReservationRepository,
    val cartRepository: CartRepository,
    val componentBuilder: ComponentBuilder,
    val giftCardRepository: GiftCardRepository,
    val pricingRepository: PricingRepository,
    val subscriptionRepository: SubscriptionRepository,
    val couponRepository: CouponRepository,
) : ViewModel() {
    /**
     * Request objects write this flow directly, and summaryState reads the same value.
     */
    val uiState = MutableStateFlow(SubscriptionUiState())
    val summaryState: StateFlow<SubscriptionUiState> = uiState.asStateFlow()

    fun toggleAutoRenew() {
        // Flips the flag before any request: true becomes false, and the dialog closes.
        uiState.update { it.copy(isSubscribed = !summaryState.value.isSubscribed, showDialog = false) }
        viewModelScope.launch(block = UnsubscribeSuspend(this))
    }

    fun setCouponCode(value: String) {
        uiState.update { it.copy(couponText = value) }
    }

    fun confirmSubscribe() {
        // Each call toggles the dialog, so two calls leave it as it was.
        uiState.update { it.copy(showDialog = !summaryState.value.showDialog) }
    }

    fun isProcessing(processing: Boolean) {
        uiState.update { it.copy(isProcessing = processing) }
        // Only the end of processing triggers a reload. Passing true just records the flag.
        if(!processing){
            viewModelScope.launch(block = InitSubscriptSuspend(this))
        }
    }

    // Written from the screen's callers: the route's flag, the coupon load, the period sheet.
    fun onSubscriptionChanged(isSubscribed: Boolean) {
        uiState.update { it.copy(isSubscribed = isSubscribed) }
        // A new load is launched on every call, even when the flag has not changed.
        viewModelScope.launch(block = SubscriptionLoadEffect(this))
    }

    fun clearCouponFlag() {
        viewModelScope.launch { GetCouponCoroutine(this@SubscriptionScreenViewModel2)() }
    }

    fun showModal() {
        uiState.update { it.copy(showModal = !summaryState.value.showModal) }
    }

    fun onPeriodsSelected(period: ReducedSelectedListItem?) {
        // The sheet closes first, then upcoming subscriptions are fetched for the new period,
        // which may be null.
        uiState.update { it.copy(selectedSubscriptionsPeriod = period, showModal = false) }
        viewModelScope.launch { GetUpcomingSubscriptionsContinuation(this@SubscriptionScreenViewModel2)() }
    }

    fun applyCoupon() {
        // The code is read before launching, so edits made after the tap do not change what is
        // applied.
        val code = summaryState.value.couponText
        viewModelScope.launch { ApplyCouponCoroutine(this@SubscriptionScreenViewModel2, code)() }
    }

    fun removeCoupon() {
        // The coupon is dropped from state whether or not clearing succeeds.
        viewModelScope.launch(block = RemoveCouponSuspend(this))
    }

    fun applyGiftCard(code: String) {
        viewModelScope.launch { ApplyGiftCardCoroutine(this@SubscriptionScreenViewModel2, code)() }
    }
}
