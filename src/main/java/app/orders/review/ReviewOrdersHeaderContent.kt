/*
 * Compose header for the review screen: a title bar whose subtitle is the student's text, empty
 * when there is no student. Back is ignored while the state is loading; otherwise it resets the
 * review state through resetReviewState. A date title appears only when there are multiple temp
 * orders.
 */
package app.orders.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.main.OrderNavigator
import app.ui.orders.TitleWithNavigation
import app.ui.appbar.TitleHeader
import app.util.formatDate

internal class ReviewOrdersHeaderContent(private val state: State<ReviewOrdersSharedUiState>, private val actions: OrderNavigator, private val viewModel: ReviewOrdersViewModel) {
    @Composable
    operator fun invoke() {
        Column {
            TitleHeader(
                title = stringResource(R.string.action_submit_order),
                subtitle = state.value.student.value?.text?.toString().orEmpty(),
                isLoading = false,
                onAction = {},
                modifier = Modifier.background(Color.White),
                showAction = false,
                onBack = {
                    if (state.value.isLoading.not()) {
                        resetReviewState(actions, viewModel, state)
                    }
                }
            )

            if (state.value.hasMultipleTempOrders) {
                // A null startDate gives an empty title; otherwise the pattern renders weekday,
                // month name and day of month.
                val start = state.value.startDate?.formatDate("EEEE, MMMM d").orEmpty()
                // The back and forward handlers are empty, so the arrows have no effect.
                TitleWithNavigation(start, onBack = {}, onForward = {}, true, true)
            }
        }
    }
}
