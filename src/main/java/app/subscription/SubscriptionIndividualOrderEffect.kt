/*
 * Starts GetPendingOrdersCoroutine for the given order ids in the view model's scope and returns
 * without waiting for it to finish.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun SubscriptionIndividualOrderEffect(viewModel: SubscriptionIndividualOrderViewModel, orderIds: List<String>) {
    viewModel.viewModelScope.launch {
        GetPendingOrdersCoroutine(viewModel, orderIds)()
    }
}
