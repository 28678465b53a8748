/*
 * Summary row placed at the end of the paid order list. It shows a price built from every order's
 * items with status 5 and flags whether any such item exists.
 */
package app.cart.paid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaidOrderSummaryItem(
    private val shoppingCartOrder: Double,
    private val state: State<PaidOrderDetailsUiState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val uiState by state
        // E.g. status 5 items priced 3.5 and 6.5 give 10.0. With no status 5 items the sum is 0.0,
        // so shoppingCartOrder is shown and isMultiple is false. Status 5 items that add up to
        // exactly 0.0 also fall back to shoppingCartOrder, but isMultiple is then true.
        PaidOrderDetailsRow(
            // Sum of the items with status 5, or the given total when that sum is zero.
            price = uiState.paidOrdersList
                .value
                .flatMap { it.orderItems }
                .filter { it.status == 5 }
                .sumOf { it.price }
                .takeIf { it != 0.0 }
                ?: shoppingCartOrder,
            isMultiple = uiState.paidOrdersList
                .value
                .any { it.orderItems.any { orderItem -> orderItem.status == 5 } },
            modifier = Modifier
                .fillMaxWidth(
                    fraction = 1.0f,
                )
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 20.dp,
                    bottom = 16.dp,
                ),
        )
    }
}
