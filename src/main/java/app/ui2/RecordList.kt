/*
 * Renders one order record as a column: a header with title, date and optional edit and delete
 * buttons, then one row per order item, then a closing divider. The flags drive the layout.
 * readOnly removes the buttons, and isSelected picks the pencil drawable and the delete icon
 * sizing. expanded adds a status pill to each item, and highlight only feeds the status text
 * lookup. Both callbacks take no arguments, so the caller must already know which record a click
 * belongs to.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.orderstatus.statusCodeColor
import app.orderstatus.statusTextRes
import checkout.model.OrderItem
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import util.formatPrice

@Composable
fun RecordList(
    modifier:Modifier = Modifier,
    title:String,
    items:List<OrderItem>,
    date:String ,
    onDeleteClick:() -> Unit,
    onEditClick:() -> Unit,
    isSelected:Boolean = true,
    expanded:Boolean = false,
    readOnly:Boolean = false,
    highlight:Boolean = false
){
    Column(modifier = modifier) {
        // SpaceBetween pushes the title and date column to the start and the buttons to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ){
            Column {
                Text(modifier = Modifier,
                    text = title,
                    color = ColorPalette.SlateGray,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(modifier = Modifier,
                    text = date,
                    color = ColorPalette.GrayBlue,
                    style = ThemeDefaults.defaults.bodyMedium
                )
            }
            // With readOnly true the buttons are not composed at all, so neither callback can
            // fire.
            if(!readOnly) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // IconButton here resolves to the Material 3 version through its explicit
                    // import, which takes precedence over this package's own IconButton; that is
                    // why it takes a content lambda.
                    IconButton(onClick = onEditClick) {
                        // The pencil drawable is chosen by isSelected, and its null description
                        // marks it as decorative.
                        Image(
                            painter = painterResource(
                                id = if (isSelected) R.drawable.ic_pencil_list_selected else R.drawable.ic_pencil_list_unselected
                            ),
                            contentDescription = null
                        )
                    }
                    IconButton(onClick = onDeleteClick) {
                        // Unselected icon is drawn at a fixed size
                        val (iconRes, iconModifier) = if (isSelected) {
                            // A bare Modifier leaves the size to Icon's own defaults.
                            R.drawable.ic_delete_list to Modifier
                        } else {
                            R.drawable.ic_delete_list to Modifier.size(28.dp)
                        }
                        Icon(
                            painter = painterResource(id = iconRes),
                            contentDescription = stringResource(id = 2131820709),
                            modifier = iconModifier,
                            tint = ColorPalette.SlateGray
                        )
                    }
                }
            }
        }

        // This gap is composed even when items is empty, so an empty list still shows the header,
        // this spacer and the divider.
        Spacer(modifier = Modifier.height(12.dp))
        for(item in items) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The weighted column gets only the width left after the price row is measured, so
                // long names wrap instead of pushing the price out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    // For quantity 2 and itemName Latte this reads 2 x Latte.
                    Text(
                        text = "${item.quantity} x ${item.itemName}",
                        color = ColorPalette.SlateGray,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The size line is skipped when itemSizeFormatted is null or empty.
                    item.itemSizeFormatted?.let {
                        if (it.isNotEmpty()){
                            Text(
                                text = it,
                                color = ColorPalette.GrayBlue,
                                style = ThemeDefaults.defaults.bodyMedium,
                            )
                        }

                    }
                }
                Row {
                    // When expanded, each item gets a fixed 70 by 20 dp pill coloured by
                    // statusCodeColor, then a 16 dp gap before the price.
                    if (expanded) {
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .width(70.dp)
                                .clip(ShapeDefaults.ExtraSmall)
                                .background(statusCodeColor(item.status)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label resource comes from statusTextRes, the only place
                            // highlight is used.
                            Text(
                                stringResource(id = statusTextRes(item.status, highlight)),
                                color = Color.White,
                                fontWeight = FontWeight.Normal,
                                style = ThemeDefaults.defaults.bodyMedium,
                            )
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    // The price is shown whether or not expanded is set, held 10 dp in from the
                    // row's end.
                    Text(
                        text = formatPrice(item.price, true),
                        modifier = Modifier.padding(end = 10.dp),
                        color = ColorPalette.SlateGray,
                        fontWeight = FontWeight.Bold,
                        style = ThemeDefaults.defaults.titleLarge,
                    )
                }
            }
            // Each item is followed by 12 dp, so the last item's spacer also separates it from the
            // divider.
            Spacer(modifier = Modifier.height(12.dp))

        }

        // A single divider closes the whole record rather than each item.
        HorizontalDivider(color = ColorPalette.LightGray)
    }
}
