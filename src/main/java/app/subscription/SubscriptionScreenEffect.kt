/*
 * Suspending effect that, once run, hands the Boolean captured at construction to the view model's
 * onSubscriptionChanged.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

class SubscriptionScreenEffect(
    private val `value`: SubscriptionScreenViewModel2,
    private val parent: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p0: CoroutineScope) {
        `value`.onSubscriptionChanged(parent)
    }
}
