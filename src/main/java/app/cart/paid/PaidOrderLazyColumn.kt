/*
 * Builds the lazy list content: one row per paid order, then a single summary row at the end. Both
 * kinds of row read the same MutableState, so they follow its updates.
 */
package app.cart.paid

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController

class PaidOrderLazyColumn(
    private val paidOrderDetailsUiState: MutableState<PaidOrderDetailsUiState>,
    private val paidOrderDetailsViewModel: PaidOrderDetailsViewModel,
    private val navController: NavController,
    private val shoppingCartOrder: Double,
) : (LazyListScope) -> Unit {
    override fun invoke(receiver: LazyListScope) {
        val uiState by paidOrderDetailsUiState
        val orders = uiState.paidOrdersList
            .orders
        // The arguments are positional: the order list goes into viewModel, the view model into
        // apiMessage and the state into orderList. This matches the casts made in item.
        val itemContent = PaidOrderNavBuilder(
            navController,
            orders,
            paidOrderDetailsViewModel,
            paidOrderDetailsUiState,
        )
        // Rows are keyed by order id, so each row keeps its state when orders move. Two orders
        // sharing an id would make the lazy list throw.
        receiver.items(
            count = orders.size,
            key = { index -> orders[index].id },
        ) { index ->
            with(itemContent) { item(index) }
        }
        val summaryItem = PaidOrderSummaryItem(
            shoppingCartOrder = shoppingCartOrder,
            state = paidOrderDetailsUiState,
        )
        receiver.item {
            with(summaryItem) { invoke() }
        }
    }
}
