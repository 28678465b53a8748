/*
 * Fetches the order stats, stores the offered periods and the chosen one in the shared screen
 * state, then starts the default-card and gift-card loads. Loading is set and any earlier error
 * cleared before the request. A failed response clears loading, sets the error flag and keeps its
 * message.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import e8.Holder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

internal class InitSubscriptSuspend(private val viewModel: SubscriptionScreenViewModel2)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true, isError = false) }
        when(val res = viewModel.componentBuilder.orderApi.fetchOrderStats()) {
            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(isLoading = false, isError = true, apiMessage = res.message)
                }
            }
            is ApiResult.Success -> {

                // Example: periods with values 1 and 2, neither flagged, and an active period
                // value of 2 picks the second; with no match the first is taken, and an empty list
                // gives null.
                res.data?.let { data ->
                    data.periods?.let { periods ->
                        // Prefer the flagged period or the one matching the active period, else the first one.
                        val selected =
                            periods.find { it.isSelected || it.value == data.selectedPeriod.value } ?: periods.firstOrNull()
                        viewModel.uiState.update {
                            it.copy(
                                subscriptionPeriods = Holder(periods),
                                selectedSubscriptionsPeriod = selected,
                                isLoading = false
                            )
                        }
                    }
                }
                // Both loads run in the view model's own scope, side by side, after any successful
                // response, including one whose data or periods were null.
                viewModel.viewModelScope.launch(block = LoadDefaultCardSuspend(viewModel))
                viewModel.viewModelScope.launch(block = LoadGiftCardsSuspend(viewModel))
            }
        }
    }
}
