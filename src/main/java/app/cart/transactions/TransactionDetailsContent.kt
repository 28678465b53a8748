/*
 * Shows nothing until the transaction details have loaded, then one scrolling list with the title,
 * the orders and the summary.
 */
package app.cart.transactions

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** The loaded transaction: its title, each order with its items, then the summary card. */
@Composable
fun TransactionDetailsContent(uiState: TransactionDetailsUiState) {
    // When transactionDetails is null, before a load finishes or after a failed one, nothing at
    // all is composed.
    val details = uiState.transactionDetails ?: return
    LazyColumn(Modifier.fillMaxSize().padding(start = 16.dp, top = 72.dp, end = 16.dp)) {
        item {
            Text(details.title ?: "", Modifier.padding(vertical = 16.dp), color = ColorPalette.SlateGray, fontWeight = FontWeight.Bold, style = ThemeDefaults.defaults.titleMedium)
        }
        // A null orders list shows no order rows, so only the title and the summary card appear.
        items(details.orders ?: emptyList()) { OrderDetails(it) }
        item { SummaryCard(details) }
    }
}
