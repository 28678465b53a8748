package app.cart.paid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.RecordList
import checkout.model.ShoppingCartOrder

/**
 * One paid order: store, items with their status, and a delete button (none once the event is
 * locked). A repeated order's delete asks through onRepeatClick, a single one through onDeleteClick.
 */
@Composable
fun PaidOrderCard(
    PaidOrder: ShoppingCartOrder,
    onDeleteClick: () -> Unit,
    onRepeatClick: () -> Unit,
) {
    RecordList(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        title = PaidOrder.storeName ?: "",
        items = PaidOrder.orderItems,
        date = "",
        onDeleteClick = if (PaidOrder.isRepeated) onRepeatClick else onDeleteClick,
        onEditClick = {},
        expanded = true,
        readOnly = PaidOrder.isEventLocked,
    )
}
