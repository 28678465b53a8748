/*
 * Lazy list content that adds one row per pending order, each drawn by a SubscriptionOrderItem
 * built from the same captured state, view model and navigation values.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController

data class SubscriptionLazyListBuilder(
    private val uiState: State<SubscriptionIndividualOrderUiState>,
    private val viewModel: SubscriptionIndividualOrderViewModel,
    private val navController: NavController,
    private val startDest: Int,
    private val orderId: String
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
         val pendingOrders = uiState.value.pendingOrders.value
         
         // Key and contentType both use the order id, so ids must be unique, since a lazy list
         // rejects duplicate keys.
         scope.items(
             count = pendingOrders.size,
             key = { pendingOrders[it].id },
             contentType = { pendingOrders[it].id },
             itemContent = { SubscriptionOrderItem(pendingOrders, uiState, viewModel, navController, startDest, orderId)(this, it) }
         )
    }
}
