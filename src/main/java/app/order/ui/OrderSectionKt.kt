/*
 * Renders one order as a white, silver-bordered summary card for a list: a header row, every
 * ordered item, and a total line. A tap on the card's content reports the order and its header
 * store through onAction. The header row's own callback reports only the order id through
 * onDetails, with a null id sent as 0. The header name is shown whenever the header store has one,
 * whatever the item count. Items are drawn with status icons, with no dividers and with no-op
 * callbacks.
 */
package app.order.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.order2.Order
import app.order2.OrderStore
import app.ui2.showRowContent
import app.R
import util.formatPrice
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun showOrderSection(
    order: Order,
    header: OrderStore?,
    onDetails: (Int) -> Unit,
    onAction: (Order, OrderStore?) -> Unit
) {

    // wrapContentHeight lets the card grow to fit however many item rows the order has.
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, ColorPalette.SilverGray)
    ) {
        Column(modifier = Modifier
            .clickable {
                onAction(order, header)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(modifier = Modifier
                .padding(8.dp)
                .padding(start = 4.dp, bottom = 8.dp, end = 4.dp)
                .wrapContentHeight()
            ) {
                showRowContent(
                    order.orderId ?: 0,
                    order.isRepeated,
                    false,
                    header?.name ?: "",
                    {},
                    false
                ) { _, _ ->
                    onDetails(order.orderId ?: 0)
                }

                // A null orderItems draws no item rows; each row gets clickable false and empty
                // callbacks.
                order.orderItems?.forEach {
                    OrderItemView(
                        it,
                        true,
                        showStatusIcon = true,
                        clickable = false,
                        onActionClick = {},
                        onItemClick = {})
                }
            }

            // This row sits outside the padded inner Column, so it gets only its 16dp top padding
            // and no side inset.
            Row(modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.total),
                    color = ColorPalette.GrayBlue, style = ThemeDefaults.defaults.bodyLarge)

                // order is non-null here, so total() is formatted directly with no 0.0 fallback.
                Text(text = formatPrice(order.total(), true),
                    color = ColorPalette.SlateGray, fontWeight = FontWeight.SemiBold, style = ThemeDefaults.defaults.bodyLarge)
            }

        }
    }
}
