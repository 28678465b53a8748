/*
 * Launches FetchUpcomingOrdersCoroutine in the view model's scope, so the fetch outlives the
 * calling LaunchedEffect and is bound to the view model's lifetime.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SubscriptionDetailsContinuation(
    private val viewModel: SubscriptionOrderDetailsViewModel,
    private val date: String,
    private val refresh: Boolean
) {

    operator fun invoke() {
        viewModel.viewModelScope.launch {
            FetchUpcomingOrdersCoroutine(viewModel, date, refresh)()
        }
    }
}
