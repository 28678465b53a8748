/*
 * Holds immutable state for the single-order screen, which coroutines replace through copy
 * updates. Unsubscribing does nothing unless selectedToDeleteOrderId is set first.
 */
package app.subscription

import checkout.model.ShoppingCartOrder
import e8.Holder

data class SubscriptionIndividualOrderUiState(
    val pendingOrders: Holder<List<ShoppingCartOrder>> = Holder(emptyList()),
    val start: String = "",
    val formatedDate: String = "",
    val selectedToDeleteOrderId: Int? = null,
    val showRepeatedOrderModal: Boolean = false,
    val showSingledOrderDialog: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isSuccess: Boolean = false,
    val apiMessage: String? = null
)
