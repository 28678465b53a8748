/*
 * Shows a titled two-column grid of gift cards, set off above by a divider between spacers. Each
 * cell is built by OptionItemContent from the full list, onSelect, the shared selected flag and
 * title (as selectedValue). The function it returns is then called with the cell's index.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import checkout.model.GiftCards
import e8.ComposeModifiers
import e8.Holder
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun ItemGrid(
    titleRes: Int = 2131820762,
    items: Holder<List<GiftCards>>,
    title: String,
    onSelect: (String) -> Unit,
    selected: Boolean,
) {
    // These pieces are emitted as siblings with no wrapping layout, so the caller's container
    // decides how they stack.
    Spacer(ComposeModifiers.spacer16)
    HorizontalDivider()
    Spacer(ComposeModifiers.spacer16)
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.fillMaxWidth(),
        style = ThemeDefaults.defaults.titleLarge,
        color = ColorPalette.SlateGray,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
    Spacer(ComposeModifiers.spacer16)
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.heightIn(max = 1000.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = {
            items(items.value.size) { index ->
                OptionItemContent(
                    items = items.value,
                    onSelect = onSelect,
                    selected = selected,
                    selectedValue = title,
                )(index)
            }
        }
    )
}
