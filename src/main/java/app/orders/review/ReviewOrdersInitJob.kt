/*
 * Callable that resets the review state through resetReviewState, but only when the shared state
 * marks the order as new.
 */
package app.orders.review

import androidx.compose.runtime.State
import app.main.OrderNavigator

internal class ReviewOrdersInitJob(
    private val state: State<ReviewOrdersSharedUiState>,
    private val actions: OrderNavigator,
    private val viewModel: ReviewOrdersViewModel
) : () -> Unit {
    override fun invoke() {
        if (state.value.isNewOrder) {
            resetReviewState(actions, viewModel, state)
        }
    }
}
