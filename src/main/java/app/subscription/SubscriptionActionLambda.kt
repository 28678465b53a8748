/*
 * Bundles three no-argument callbacks selected by kind, with target cast to the type its branch
 * needs.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Runs the action selected by kind against the captured target
data class SubscriptionActionLambda(
    private val kind: Int,
    private val target: Any
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = target as SubscriptionScreenViewModel2
                viewModel.clearCouponFlag()
                // launch returns at once, so onAgreement(false) can run before updateSubscription
                // has completed.
                viewModel.viewModelScope.launch { viewModel.updateSubscription() }
                viewModel.onAgreement(false)
                return Unit
            }
            // Kind 1 runs the wrapped callback and reports true whatever it returned; every kind
            // other than 0 and 1 takes the last branch.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function0<Any?>).invoke()
                return true
            }
            else -> {
                (target as c.s_2).c()
                return Unit
            }
        }
    }
}
