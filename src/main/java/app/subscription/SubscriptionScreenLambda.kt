/*
 * Wraps a SectionHeader call as a function of a Composer and an int flags value. It ignores the
 * changed argument it receives and passes changedFlags with its lowest bit set.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SubscriptionScreenLambda(
    private val modifier: Modifier,
    private val onRetry: () -> Unit,
    private val message: String,
    private val onAction: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
        SectionHeader(
            modifier,
            onRetry,
            message,
            onAction,
        )
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changedFlags or 1)
    }
}
