package app.cart.transactions

import checkout.model.TransactionDetails

/** What the transaction details screen shows: the details once loaded, and the request's flags. */
data class TransactionDetailsUiState(
    val transactionDetails: TransactionDetails? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val apiMessage: String? = null
)
