/*
 * Suspend effect that, when run, shows couponState's current apiMessage through
 * viewModel.showMessage, with an empty string if the message is null, then pops navigator's back
 * stack.
 */
package app.subscription

class CouponSubmitEffect(private val viewModel: app.calendar.ui.PopupState, private val navigator: androidx.navigation.NavController,private val couponState: androidx.compose.runtime.State<SubscriptionOrderDetailsUiState>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(it: kotlinx.coroutines.CoroutineScope) {
        val message = couponState.value.apiMessage
        viewModel.showMessage(message ?: "")
        navigator.popBackStack()
    }
}
