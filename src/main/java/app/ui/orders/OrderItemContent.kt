/*
 * Renders one row of the grouped order list for a lazy-list index: a bold header with the group's
 * name, then one RenderOrderItem for each entry in that group. The constructor holds the shared
 * lists, the callbacks and the dialog flag, and invoke reads only items[index]. On the first row,
 * when a title is set, a clickable hint sets the shared expandedState to true, and OrderItemList
 * shows its ConfirmDialog while that flag is true.
 */
package app.ui.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.R
import app.order2.FullOrderItem
import app.order2.OrderItemType
import app.order2.OrderedItemDetails
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * Lambda class to render order item content.
 *
 * @property items List of order items
 * @property orders List of ordered items details
 * @property title Order title string, shown in the dialog; when set, the first item shows a clickable hint
 * @property expandedState State that shows the dialog
 * @property onItemClick Callback when item is clicked
 * @property onDetailClick Callback passed on to each rendered order item
 */
class OrderItemContent(
    private val items: List<OrderItemType>,
    private val orders: List<OrderedItemDetails>,
    private val title: String?,
    private val expandedState: MutableState<Boolean>,
    private val onItemClick: (FullOrderItem) -> Unit,
    private val onDetailClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A null name renders as empty text, so the header still takes up its padded height.
            Text(
                item.name ?: "",
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                color = ColorPalette.SlateGray, fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                style = ThemeDefaults.defaults.titleLarge
            )
            // The hint appears only on the first row; an empty but non-null title still shows it.
            if (title != null && index == 0) {
                Row(
                    modifier = Modifier.padding(end = 12.dp).clickable(role = Role.Button) {
                        // This only opens the dialog; the dialog's confirm and dismiss handlers
                        // set the flag back to false.
                        expandedState.value = true
                    }
                ) {
                    Text(
                        stringResource(id = R.string.list_long_press_for_actions),
                        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                        color = ColorPalette.GrayBlue,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        style = ThemeDefaults.defaults.titleLarge
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.icon_light_bulb),
                        contentDescription = null,
                        tint = ColorPalette.GrayBlue
                    )
                }
            }
        }
        // A null entry list leaves just the header row.
        for (orderItem in item.items ?: listOf()) {
            // Details are matched by itemName, and the first match wins, so with two details named
            // "Tea" only the first is passed on; no match passes null. The detail callback fires
            // only when the entry's itemName is non-null.
            RenderOrderItem(
                { onItemClick(orderItem) },
                { orderItem.itemName?.let { onDetailClick(it) } },
                orderItem,
                orders.firstOrNull { it.itemName == orderItem.itemName }
            )
        }
    }
}
