/*
 * Draws one ordered item as a single row. The left column shows the quantity and the capitalized
 * name, plus an optional line with addons and size. The right cluster shows an optional status dot
 * and label, the line total, and an optional close icon. Taps report the item name, not an index:
 * row taps go to onItemClick only when clickable is true, and close-icon taps go to onActionClick.
 * Colors and text styles come from ColorPalette and ThemeDefaults.
 */
package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.R
import app.order2.OrderedItemDetails
import e8.WordCapitalizer.capitalizeWord
import util.formatPrice
import androidx.compose.ui.text.font.FontWeight
import app.orderstatus.statusCodeColor
import app.orderstatus.statusTextRes
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun OrderItemView(
    orderItem: OrderedItemDetails,
    hideAction: Boolean,
    showStatusIcon: Boolean = false,
    clickable: Boolean = true,
    onActionClick: (String) -> Unit,
    onItemClick: (String) -> Unit
) {
    // Both branches fill the width, so the layout is identical and only the click handler differs.
    val rowModifier =
        if (clickable) {
            Modifier
                .fillMaxWidth()
                .clickable { onItemClick(orderItem.itemName) }
        } else {
            Modifier.fillMaxWidth()
        }
    val itemName = orderItem.itemName
    // Each space-separated word is capitalized on its own
    val name = itemName.split(' ').joinToString(" ") { capitalizeWord(it) }
    val addons = orderItem.itemAddonsFormatted
    val size = orderItem.itemSizeFormatted

    Row(
        modifier =
            rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the right-hand cluster leaves, which
        // pushes the price and icons to the row's end.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .minimumInteractiveComponentSize()
                    .padding(vertical = 8.dp)

        ) {
            // A null quantity is formatted as 0.0 into the quantity-and-name string resource.
            Text(
                stringResource(
                    R.string.mcd_order_item_q_dname,
                    orderItem.quantity ?: 0.0,
                    name
                ),
                color = ColorPalette.SlateGray,
                fontWeight = FontWeight.Normal,
                style = ThemeDefaults.defaults.bodyMedium,
            )
            // The second line appears only when size or addons has text. For example, addons
            // "Extra Cheese" with an empty size shows just "Extra Cheese".
            if (!size.isNullOrEmpty() || !addons.isNullOrEmpty()) {
                Row {

                    // A comma and a space are added after the addons only when a size follows and
                    // the addons end in a letter. For example, "Extra Cheese" plus "Large" reads
                    // "Extra Cheese, Large", but addons ending in a digit or punctuation are
                    // joined to the size with no separator. Null addons render as empty.
                    Text(
                        text = (if (size.orEmpty()
                                .isNotEmpty() && addons?.lastOrNull()?.isLetter() == true
                        ) "$addons, " else addons).orEmpty(),
                        color = ColorPalette.GrayBlue,
                        style = ThemeDefaults.defaults.bodySmall,
                    )

                    Text(
                        text = size.orEmpty(),
                        color = ColorPalette.GrayBlue,
                        style = ThemeDefaults.defaults.bodySmall,
                    )
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dot's tint and the label's text both come from the item's status. Spacers of 4
            // and 8 dp separate the dot, the label and the price.
            if (showStatusIcon) {
                Icon(
                    painter = painterResource(R.drawable.ic_circle),
                    contentDescription = null, modifier = Modifier.size(8.dp).padding(0.dp),
                    tint = statusCodeColor(orderItem.status)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(statusTextRes(orderItem.status, false)),
                    color = ColorPalette.GrayBlue,
                    style = ThemeDefaults.defaults.bodySmall,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The line total is quantity times unit price, with each null treated as zero. For
            // example, quantity 2 and price 3.5 give 7.0 before formatPrice.
            Text(
                formatPrice(
                    (orderItem.quantity ?: 0) * (orderItem.price ?: 0.0),
                    true
                ),
                color = ColorPalette.SlateGray,
                style = ThemeDefaults.defaults.bodyLarge,
                fontWeight = FontWeight.Bold
            )
            // The close icon is a button-role click target; it is hidden entirely, spacer
            // included, when hideAction is true.
            if (!hideAction) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painterResource(R.drawable.ic_close), stringResource(R.string.cd_close),
                    modifier = Modifier
                        .clickable(role = Role.Button) { onActionClick.invoke(orderItem.itemName) }
                        .size(24.dp),
                    tint = ColorPalette.SlateGray
                )
            }
        }

    }
}
