/*
 * Supplies the LazyColumn content: it reads the current transaction entries from the state and
 * emits one item per entry, each drawn by a TransactionItemsContent built from the same list.
 */
package app.cart.transactions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController

class TransactionsScreenLambda(
    private val transactionsUiState: State<TransactionsUiState>,
    private val navController: NavController
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val list = transactionsUiState.value.transactions.value
        val itemContent = TransactionItemsContent(list, navController)
        scope.items(
            count = list.size,
            key = { list[it].eventDateDOWFormatted },
            contentType = { null }
        ) { index ->
            itemContent(this, index)
        }
    }
}
