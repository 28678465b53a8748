/*
 * Renders a titled list with one row per item, each showing a label, a formatted amount and a
 * trailing arrow. LabeledItemList reads each item's label, amount and checked state through the
 * supplied lambdas and passes them to LabeledItemRow. The row makes its whole width clickable to
 * call onSelect. When isSelected is true, every row shows a checkbox with the label instead of
 * plain text, and clicks on either the box or the label call onCheckedChange with that row's item.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import util.formatPrice

@Composable
internal fun <T : Any> LabeledItemList(
        upperText : String,
        textColor : Color,
        items : List<T>,
        onSelect : (T) -> Unit,
        label : (T) -> String,
        amount : (T) -> Double,
        isSelected : Boolean = false,
        isChecked : (T) -> Boolean = { false },
        onCheckedChange : (T) -> Unit = { }
) {
    Text(
            upperText,
            Modifier
                    .padding(
                            start = 12.dp,
                            top = 16.dp,
                            bottom = 8.dp
                    ),
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = ThemeDefaults.defaults.titleSmall
    )
    Divider(
            color = ColorPalette.LightGray
    )
    Column(
            Modifier
                    .background(Color.White)
    ) {
        // A divider follows every row, including the last one, so an empty list shows only the
        // title and its single divider.
        for (item in items) {
            val labelText = label(item)
            val amount = amount(item)
            val checked = isChecked(item)
            // The same isSelected value goes to every row, so all rows switch between checkbox and
            // plain text together.
            LabeledItemRow(item, onSelect, textColor, labelText, amount, isSelected, checked, onCheckedChange)
            Divider(color = ColorPalette.LightGray)
        }
    }
}

@Composable internal fun <T : Any> LabeledItemRow(
        item : T,
        onSelect : (T) -> Unit,
        textColor : Color,
        text : String,
        amount : Double,
        isSelected : Boolean,
        isChecked : Boolean,
        onCheckedChange : (T) -> Unit
) = Row (Modifier
        .fillMaxWidth()
        .run {
            // The clickable is applied to the chained modifier through run, and its Button role is
            // reported to accessibility services.
            clickable(role = Role.Button) {
                onSelect(item)
            }
        },
        verticalAlignment = Alignment.CenterVertically
) {
    if (isSelected) {
        // ForwardAction drops the checkbox's new Boolean value. onCheckedChange receives only the
        // item, so it must work out the toggle from its own state.
        LabeledCheckbox(
                checked = isChecked,
                modifier = Modifier.fillMaxWidth(0.7f),
                onCheckedChange = ForwardAction(onCheckedChange, item),
                onTextClick = {
                    onCheckedChange(item)
                },
                text = text
        )
    } else {
        // The label takes 70% of the row width and is cut to one ellipsised line.
        Text(
                text = text,
                modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .padding(start = 12.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeDefaults.defaults.bodyLarge
        )
    }
    // The inner Row below fills the width left after the label and aligns its content to the end,
    // which keeps the amount and arrow at the right edge.
    Spacer(Modifier.weight(1f))
    Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
                formatPrice(amount, true),
                color = textColor,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = ThemeDefaults.defaults.bodyLarge
        )
        // With no content description, accessibility services treat the arrow as decorative.
        Icon(
                Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .size(24.dp),
                tint = textColor
        )
    }
}
