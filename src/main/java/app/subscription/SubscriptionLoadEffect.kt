package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionLoadEffect(
    private val `value`: SubscriptionScreenViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p0: CoroutineScope) {
        // Both loads run in viewModelScope, the upcoming payments after the periods (for the selected
        // one), so this effect returns at once, and they keep running after it ends.
        `value`.viewModelScope.launch { InitSubscriptSuspend(`value`)(this); GetUpcomingSubscriptionsContinuation(`value`)() }
    }
}
