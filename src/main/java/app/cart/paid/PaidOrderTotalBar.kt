package app.cart.paid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The total below the orders: the sum of the items with status 5, or fallbackTotal when that sum
 * is zero.
 */
@Composable
fun PaidOrderTotalBar(
    PaidOrderDetailsViewModel: PaidOrderDetailsViewModel,
    fallbackTotal: Double,
    state: PaidOrderDetailsUiState,
) {
    val items = state.paidOrdersList.value.flatMap { it.orderItems }
    PaidOrderDetailsRow(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
        price = items.filter { it.status == 5 }.sumOf { it.price }.takeIf { it != 0.0 } ?: fallbackTotal,
        isMultiple = items.any { it.status == 5 },
    )
}
