package app.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.order2.FullOrderItem
import app.order2.OrderItemType
import app.order2.OrderedItemDetails
import app.ui2.ConfirmDialog

/**
 * Shows the order items in a lazy column, followed by a dialog that displays the title.
 *
 * @param onItemClick Callback when an order item is clicked
 * @param onDetailClick Callback passed on to each order item
 * @param items List of order items
 * @param orders List of ordered items details
 * @param title Order title string
 */
@Composable
fun OrderItemList(
    onItemClick: (FullOrderItem) -> Unit,
    onDetailClick: (String) -> Unit,
    items: List<OrderItemType>,
    orders: List<OrderedItemDetails>,
    title: String?
) {
    // Remembered across recompositions. The hint click sets it to true, and both dialog callbacks
    // set it back to false.
    val expanded = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            content = { OrderListBuilder(
                items = items,
                orders = orders,
                title = title,
                expandedState = expanded,
                onItemClick = onItemClick,
                onSearchChange = onDetailClick
            ).invoke(this) }
        )
    }

    // The dialog sits outside the Column and shows whenever expanded is true. The message falls
    // back to empty text when title is null.
    ConfirmDialog(
        show = expanded.value,
        confirmText = stringResource(R.string.ok),
        titleText = stringResource(R.string.list_long_press_for_actions),
        bodyText = title ?: "",
        onConfirm = { expanded.value = false },
        onDismiss = { expanded.value = false }
    )
}
