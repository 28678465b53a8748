/*
 * Holds the screen state in a mutable state flow and exposes a read-only view; the mutable flow is
 * public so fetch actions update it directly.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import app.zip.CardRepositoryHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.OrderApi

class SubscriptionOrderDetailsViewModel(
    val repository: CardRepositoryHolder<OrderApi>
) : ViewModel() {

    val mutableUiState = MutableStateFlow(SubscriptionOrderDetailsUiState())
    val uiState = mutableUiState.asStateFlow()

}
