package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionLoadEffect(
    private val `value`: SubscriptionScreenViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p0: CoroutineScope) {
        // Both loads are launched in viewModelScope, so they run in parallel, this effect returns
        // at once, and they keep running after it ends.
        `value`.viewModelScope.launch(block = InitSubscriptSuspend(`value`))
        `value`.viewModelScope.launch { GetUpcomingSubscriptionsContinuation(`value`)() }
    }
}
