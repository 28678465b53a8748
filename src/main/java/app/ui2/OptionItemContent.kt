/*
 * Renders one entry of items as a clickable column: the card image, then either a radio-button row
 * or a text row with a trailing icon. The class-level selected flag picks the same layout for
 * every index, and selectedValue decides which radio is checked. Clicks on the column and on the
 * radio both pass the item's value to onSelect, through SelectItemAction and ToggleItemAction.
 * These are held in remember, so they are rebuilt only when onSelect or the item changes.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cards.CardImage
import checkout.model.GiftCards
import checkout.model.Image
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

internal class OptionItemContent(
    val items: List<GiftCards>,
    val onSelect: (String) -> Unit,
    val selected: Boolean,
    val selectedValue: String?,
) {
    @Composable
    operator fun invoke(index: Int) {
        // index must lie in 0 until items.size; otherwise the list lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        Column(
            modifier = Modifier.clickable(
                enabled = true,
                role = Role.Button,
                onClick = remember(onSelect, item) { SelectItemAction(onSelect, item) },
            ),
        ) {
            val image: Image? =
                item.data
            val imageUrl =
                image?.imageUrl
            // A missing image or URL falls back to an empty string, so CardImage is still called
            // with the item's text.
            CardImage(imageUrl ?: "", item.text)
            if (selected) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An empty value counts as chosen while nothing is selected yet
                    val isChecked =
                        selectedValue == item.value || selectedValue == null && item.value == ""
                    // With selectedValue null, only items whose value is empty show as checked;
                    // with any other selectedValue, only the item with exactly that value does,
                    // because && binds before ||.
                    RadioButton(
                        selected = isChecked,
                        onClick = remember(onSelect, item) { ToggleItemAction(onSelect, item) },
                    )
                    Text(item.text, color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.headlineSmall)
                }
            } else {
                Row(
                    modifier = Modifier.padding(8.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        item.text,
                        color = ColorPalette.SlateGray,
                        textAlign = TextAlign.Center,
                        style = ThemeDefaults.defaults.headlineSmall,
                    )
                    Icon(
                        painter = painterResource(2131165504),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = ColorPalette.SlateGray,
                    )
                }
            }
        }
    }
}
