package app.ui.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Wrapper class that calls the TitleWithNavigation composable function again with its arguments.
 *
 * @property title Order title string
 * @property onBack Callback for back navigation
 * @property onForward Callback for forward navigation
 * @property showBack Whether to show back navigation
 * @property showForward Whether to show forward navigation
 */
class TitleWithNavigationLambda(
    private val title: String,
    private val onBack: () -> Unit,
    private val onForward: () -> Unit,
    private val showBack: Boolean,
    private val showForward: Boolean
) {
    lateinit var modifier: Modifier

    @Composable
    operator fun invoke() {
        // Uses the values captured at construction, so showing a different title or button
        // visibility needs a new instance.
        TitleWithNavigation(title, onBack, onForward, showBack, showForward)
    }
}
