/*
 * Lays out the detail view of one order: a header row, one row per ordered item with a divider
 * under each, and a closing total line. A null order still renders: the header falls back to id 0
 * and not repeated, and the total to 0.0. Each item row is paired with the entry of the same
 * itemName taken from the order's item types, and a tap on the row sends that entry and the item
 * to onItemAction. The row's action callback is given onChangeName unchanged.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.order2.FullOrderItem
import app.order2.Order
import app.order2.OrderStore
import app.order2.OrderedItemDetails
import app.ui2.showRowContent
import app.R
import util.formatPrice
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import e8.ComposeModifiers
import androidx.compose.ui.text.font.FontWeight

@Composable
fun showOrderDetails(
    order: Order?,
    header: OrderStore?,
    onChangeName: (String) -> Unit,
    onItemAction: (FullOrderItem?, OrderedItemDetails) -> Unit,
) {
    val orderTotal = formatPrice(order?.total() ?: 0.0, true)
    val items = order?.orderItems
    // True when the order is null or its item list is null or empty; for example, an order with
    // items = [] gives autofillOnly = true, and the header name below is then blanked even if a
    // header store is present.
    val autofillOnly = !(items != null && items.isNotEmpty())

    Spacer(Modifier.height(8.dp))

    showRowContent(
        order?.orderId ?: 0,
        order?.isRepeated ?: false,
        true,
        if(!autofillOnly && header != null) header.name ?: "" else "",
        {},
        false
    ) { _, _ -> }


    items?.forEach {
        // Keyed on the item's id, so the flattened list is recomputed only when that id changes;
        // item types whose item list is null add nothing.
        val fullOrderItems = remember(it.id) {
            order?.itemTypes?.flatMap { type -> type.items ?: emptyList() }
        }

        val fullOrderItem = remember(it.id) {
            // Matching is by itemName, so the first type item with an equal name wins; no match
            // leaves null, which onItemAction accepts as its first argument.
            fullOrderItems?.find { fullOrderItem -> fullOrderItem.itemName == it.itemName }
        }

        OrderItemView(it, false,
            showStatusIcon = false,
            clickable = true,
            onActionClick = onChangeName) { _ ->
                onItemAction(fullOrderItem, it)

        }
        // A divider follows every item, including the last one, before the total row.
        HorizontalDivider()
    }

    Row(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(R.string.total),
            color = ColorPalette.SlateGray, fontWeight = FontWeight.Bold, style = ThemeDefaults.defaults.bodyLarge)

        Text(text = orderTotal,
            color = ColorPalette.SlateGray, fontWeight = FontWeight.SemiBold, style = ThemeDefaults.defaults.bodyLarge)
    }
    Spacer(modifier = ComposeModifiers.spacer16)
}
