package app.cart.transactions

import checkout.model.Transaction
import e8.Holder

data class TransactionsUiState(
    val transactions: Holder<List<Transaction>> = Holder(emptyList()),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val apiMessage: String? = null
) {
    // Total number of single transactions across all entries
    val itemCount = transactions.value.sumOf { it.transactions?.size ?: 0 }
}
