/*
 * Draws one store as a clickable column, with its name in bold headline text over a divider that
 * acts as a selection underline. Clicking passes that store to selectStore.
 */
package app.orders

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.order2.OrderStore
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun OrderItemContent(
    items: List<OrderStore>,
    index: Int,
    viewModel: OrderViewModel,
    selectable: Boolean,
    stateHolder: State<OrderUiState>
) {
    // Index must lie within items; OrderListContent only passes indices below items.size.
    val item = items[index]
    // Keyed on item.id, so the click lambda is rebuilt only when the id changes; a store that
    // keeps its id but changes other fields stays captured as the earlier item.
    val onClick = remember(item.id) { { viewModel.selectStore(item) } }
    val modifier = Modifier
    // IntrinsicSize.Max sizes the column to its widest child's intrinsic width, so the full-width
    // divider below spans just the name.
    Column(
        modifier = modifier.width(IntrinsicSize.Max)
            .clickable(role = Role.Button, onClick = onClick),
        horizontalAlignment = if (selectable) Alignment.CenterHorizontally else Alignment.Start
    ) {
        // A null name is shown as empty text.
        Text(
            text = item.name ?: "",
            modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = ColorPalette.SlateGray,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            style = ThemeDefaults.defaults.headlineSmall
        )
        // The same value sets both the divider's height and its thickness, 3.dp each. Matching
        // uses ==, so OrderStore's equals decides which store is highlighted.
        val thickness = 3f
        // The underline is highlighted only for the selected store when selection is enabled.
        HorizontalDivider(
            modifier.height(thickness.dp).fillMaxWidth(1.0f),
            thickness.dp,
            if (stateHolder.value.visibleStore == item && selectable) ColorPalette.LightMint else Color.Transparent
        )
    }
}
