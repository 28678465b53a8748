package app.orders

import X.f0_2
import app.actions.ViewModelAction
import app.actions.ViewModelCallback
import app.ui.common.ResourceLabel
import app.ui.orders.TitleWithNavigation
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable

@Composable
fun OrderListSection(
    stateHolder: f0_2<OrderUiState>,
    viewModel: OrderViewModel
) {
    // Selection and its highlight are enabled only with two or more stores; a single store is
    // never highlighted.
    val showCheckbox = stateHolder.value.orderStores.size > 1
    LazyRow(
        modifier = androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.d_2.a_2.y, 1.0f),
        horizontalArrangement = if (showCheckbox) C.d_2.e else C.d_2.a
    ) {
        OrderListContent(stateHolder, viewModel, showCheckbox)
    }
    // With no selected order a label is shown, and the details below get empty lists and a null
    // pricing message.
    if (stateHolder.value.selectedOrder == null) {
        ResourceLabel(2131820980)
    }
    TitleWithNavigation(
        ViewModelAction(4, viewModel),
        ViewModelCallback(6, viewModel),
        stateHolder.value.selectedOrder?.itemDetails ?: emptyList(),
        stateHolder.value.selectedOrder?.orderItems ?: emptyList(),
        stateHolder.value.selectedOrder?.pricingInfoMessage
    )
}
