package app.cart.inCart

import checkout.model.ShoppingCartDetails

/**
 * Immutable screen state that OrderDetailsViewModel and PendingOrderDetailsLoader replace through
 * copy; selectedOrderId and selectedOrderIsRepeated name the order that the delete confirmation
 * acts on.
 */
data class OrderDetailsUiState(val apiMessage: String? = null, val errorMessage: String? = null, val isError: Boolean = false, val isEmpty: Boolean = false, val isLoading: Boolean = false, val isSuccess: Boolean = false, val shouldPop: Boolean = false, val showDeleteDialog: Boolean = false, val selectedOrderId: Int? = null, val selectedOrderIsRepeated: Boolean = false, val orderDetails: ShoppingCartDetails? = null)
