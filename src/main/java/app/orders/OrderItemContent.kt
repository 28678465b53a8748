package app.orders

import U.k0_2
import X.f0_2
import app.order2.OrderStore
import app.subscription.DispatchLambda2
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
    stateHolder: f0_2<OrderUiState>
) {
    // index must be within items; an index out of range throws.
    val item = items[index]
    // Keyed on item.id so the click lambda is rebuilt only when the row shows a different store,
    // not on every recomposition.
    val onClick = remember(item.id) { DispatchLambda2(viewModel, 2, item) }
    val modifier = androidx.compose.ui.d_2.a_2.y
    Column(
        modifier = androidx.compose.foundation.layout.d_2.b(modifier)
            .clickable(role = K0.i_2(0), onClick = onClick),
        horizontalAlignment = if (selectable) j0.b_2.a_2.m else j0.b_2.a_2.l
    ) {
        Text(
            text = item.name ?: "",
            modifier = androidx.compose.foundation.layout.f_2.g(modifier, 16f, 8f),
            color = ColorPalette.SlateGray,
            fontSize = Hc.e_2.n(26),
            fontWeight = R0.x_2.N,
            style = ThemeDefaults.defaults.headlineSmall
        )
        // The same value sets the underline height and is passed again as its thickness.
        val thickness = 3f
        // The underline is highlighted only for the selected store when selection is enabled.
        k0_2.a(
            androidx.compose.foundation.layout.g_2.d(
                androidx.compose.foundation.layout.g_2.f(modifier, thickness),
                1.0f
            ),
            thickness,
            if (stateHolder.value.selectedOrderItem == item && selectable) ColorPalette.LightMint else p0.u_2.g
        )
    }
}
