package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SubscriptionScreenLambda(
    private val modifier: Modifier,
    private val onRetry: () -> Unit,
    private val message: String,
    private val onAction: DispatchLambda,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The `changed` argument is ignored. Each restart passes the captured flags with the low bit
     * set, so SectionHeader gets exactly the inputs it captured.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SubscriptionsScreenContent.SectionHeader(
            modifier,
            onRetry,
            message,
            onAction,
            composer,
            changedFlags or 1
        )
    }
}
