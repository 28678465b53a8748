/*
 * Lists orders in a full-size lazy column with an 8 dp top padding. Each order is paired with the
 * first store whose eventId matches its own, and that pair is handed to showOrderSection along
 * with both callbacks.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order2.Order
import app.order2.OrderStore

@Composable
fun OrderList(
    orders: List<Order>,
    stores: List<OrderStore>,
    onSectionClick: (Int) -> Unit,
    onDispatch: (Order, OrderStore?) -> Unit
) {
    // The store lookup scans the whole store list for each composed item. An order with no
    // matching store gets null.
    LazyColumn(
        Modifier
            .fillMaxSize()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        content = {
            items(orders) { account ->
                showOrderSection(
                    account,
                    stores.firstOrNull { it.eventId == account.eventId },
                    onSectionClick,
                    onDispatch
                )
            }

        })
}
