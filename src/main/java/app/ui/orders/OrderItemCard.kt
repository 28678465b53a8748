/*
 * Renders one ordered item as a tappable white card with a status-coloured border. The card shows
 * an optional quantity prefix, the name, a delete icon, the description, a price and the allergen
 * icons. The border colour and the delete icon's visibility are Compose state derived from
 * priceInfo. Tapping the icon changes that state locally before onDelete runs, so the card
 * recolours and drops the icon at once. A new priceInfo value rebuilds both states from scratch.
 * Without priceInfo, the card shows no delete icon and uses the item's preformatted retail price.
 */
package app.ui.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import app.R
import util.formatPrice
import app.order2.FullOrderItem
import app.order2.OrderedItemDetails
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.orderstatus.statusCodeColor

@Composable
fun RenderOrderItem(
    onClick: () -> Unit,
    onDelete: () -> Unit,
    orderItem: FullOrderItem,
    priceInfo: OrderedItemDetails?,
) {
    // Keyed on priceInfo, so a different priceInfo rebuilds this state; a missing priceInfo or
    // status is passed to statusCodeColor as -1.
    val statusColor = remember(priceInfo) {
        mutableStateOf(statusCodeColor(priceInfo?.status ?: -1))
    }
    // The trash icon appears only for an item that has priceInfo, and it reappears whenever
    // priceInfo changes.
    val showDeleteButton = remember(priceInfo) {
        mutableStateOf(priceInfo != null)
    }

    // The border reads statusColor.value, so the delete handler's colour change redraws the border
    // right away.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 2.dp,
            color = statusColor.value,
        ),
        content = {
            Column(
                modifier = Modifier
                    .clickable(
                        onClick = onClick
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A prefix appears only for quantities above 1, so 3 shows "3 x " and a
                        // quantity of 1 or null shows nothing.
                        priceInfo?.quantity?.let {
                            if (it > 1) {
                                Text(
                                    text = it.toString() + " x ",
                                    color = ColorPalette.SlateGray,
                                    fontWeight = FontWeight.Bold,
                                    style = ThemeDefaults.defaults.titleMedium,
                                    modifier = Modifier.padding(bottom = 2.dp),
                                )
                            }
                        }

                        // weight(1f) gives the name all remaining width, which keeps the trash
                        // icon pinned to the row's end.
                        Text(
                            text = orderItem.itemName ?: "",
                            color = ColorPalette.SlateGray,
                            fontWeight = FontWeight.Bold,
                            style = ThemeDefaults.defaults.titleMedium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 2.dp)
                                .weight(1f),
                        )

                        if (showDeleteButton.value) {
                            Icon(
                                painter = painterResource(R.drawable.trash),
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable(
                                        onClick = remember(statusColor, showDeleteButton, onDelete) {
                                            {
                                                statusColor.value = ColorPalette.GrayBlue
                                                showDeleteButton.value = false
                                                onDelete()
                                            }
                                        }
                                    )
                                    .size(22.dp),
                                tint = ColorPalette.SlateGray
                            )
                        }
                    }

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null description renders as empty text, so the row still takes its
                        // place in the layout.
                        Text(
                            text = orderItem.itemDescription ?: "",
                            color = ColorPalette.GrayBlue,
                            style = ThemeDefaults.defaults.bodySmall,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 2.dp)
                                .weight(1f),
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = priceInfo?.let {
                                // The line total is price times quantity, with a null in either
                                // counted as 0; price 2.5 and quantity 3 give formatPrice(7.5,
                                // true). Without priceInfo, the text falls back to
                                // retailPriceFormatted, then to an empty string.
                                formatPrice((it.price ?: 0.0) * (it.quantity?.toDouble() ?: 0.0), true)
                            }
                                ?: orderItem.retailPriceFormatted ?: "",
                            color = ColorPalette.SlateGray,
                            fontWeight = FontWeight.Bold,
                            style = ThemeDefaults.defaults.titleMedium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 2.dp)
                                .weight(1f),
                        )

                        // Allergen icons sit to the right of the price, and a null allergen list
                        // draws no icons.
                        ColorList(allergens = orderItem.allergens ?: listOf())
                    }
                }
            }
        }
    )
}
