package app.subscription

class CouponSubmitEffect(private val viewModel: app.calendar.ui.PopupState, private val navigator: j2.k_2,private val couponState: X.f0_2<SubscriptionOrderDetailsUiState>) : suspend (qb.F_2) -> Unit {
    override suspend fun invoke(it: qb.F_2) {
        // The message is read and shown before the navigator's q is called.
        val message = couponState.value.apiMessage
        // A null apiMessage is shown as an empty string rather than skipped.
        viewModel.showMessage(message ?: "")
        navigator.q()
    }
}
