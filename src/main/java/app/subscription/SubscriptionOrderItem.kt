/*
 * Draws one pending order as a RecordList row followed by a 30 dp spacer, and is called once per
 * index by the lazy list builder. Delete and edit clicks are forwarded to the captured view model
 * and navigation controller.
 */
package app.subscription

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui2.RecordList
import checkout.model.ShoppingCartOrder
import java.time.LocalDate

data class SubscriptionOrderItem(
    private val orders: List<ShoppingCartOrder>,
    private val uiState: State<SubscriptionIndividualOrderUiState>,
    private val viewModel: SubscriptionIndividualOrderViewModel,
    private val navController: NavController,
    private val startDest: Int,
    private val orderId: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        
        // index must lie within orders, or the lookup throws.
        val order: ShoppingCartOrder = orders[index]

        // The row is never shown as selected, and its date comes from the screen state, not from
        // the order. Delete calls setPageIndex for repeated orders and setLimit otherwise, both
        // with the order id. Edit requires formatedDate to parse as an ISO-8601 local date, or
        // LocalDate.parse throws. The route carries that date's start-of-day time, startDest and
        // the URI-encoded orderId, with the order's own id as a query argument.
        RecordList(
           modifier =  Modifier.fillMaxWidth(1f).padding(12.dp),
            title = order.storeName ?: "",
            items = order.orderItems,
            isSelected = false,
            date = uiState.value.formatedDate
            ,
            onDeleteClick = { if (order.isRepeated) viewModel.setPageIndex(order.id) else viewModel.setLimit(order.id)
                
                
            },
            onEditClick = { navController.navigate("ORDER_SCREEN/${LocalDate.parse(uiState.value.formatedDate).atStartOfDay()}/$startDest/${Uri.encode(orderId)}?orderId=${order.id}") }   
        )
        // The edit button opens the order in the order screen, on its day, for this student (startDest, orderId).
        Spacer(modifier = Modifier.height(30.dp))
    }
}
