/*
 * Dispatches coupon and related actions by kind. Kind 0 applies the coupon text from the
 * subscription UI state through ApplyCouponCoroutine in the view model's scope. Kind 1 calls
 * o(Z1_2.Hidden) on y1.c.d and launches G1_2(y1, null) in the captured scope only if that returns
 * true. Other kinds pass a LocationItem to a callback.
 */
package app.subscription

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import N.Y1_2
import N.Z1_2
import N.G1_2
import app.domain.LocationItem

class CouponActionLambda(private val kind: Int, private val capture0: Any, private val capture1: Any) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The text is read before launching, so edits made after the click do not change
                // what is applied.
                val text = (capture1 as State<SubscriptionUiState>).value.couponText
                capture0 as SubscriptionScreenViewModel2
                capture0.viewModelScope.launch {
                    ApplyCouponCoroutine(capture0, text)()
                }
            }
            1 -> {
                val y1 = capture0 as Y1_2
                val currentState = y1.c.d
                val valEvent = currentState.o(Z1_2.Hidden)

                if (valEvent) {
                    @Suppress("UNCHECKED_CAST")
                    (capture1 as CoroutineScope).launch(block = G1_2(y1, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (capture0 as (LocationItem) -> Unit).invoke(capture1 as LocationItem)
            }
        }
    }
}
