/*
 * Callable that resets the review state through resetReviewState every time, with no isNewOrder
 * check.
 */
package app.orders.review

import androidx.compose.runtime.State
import app.main.OrderNavigator

private class ReviewOrdersLoadLambda(
    private val actions: OrderNavigator,
    private val viewModel: ReviewOrdersViewModel,
    private val state: State<ReviewOrdersSharedUiState>
) : () -> Unit {
    override fun invoke() {
        resetReviewState(actions, viewModel, state)
    }
}
