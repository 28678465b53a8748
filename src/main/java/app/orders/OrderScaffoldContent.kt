package app.orders

import C.x0_2
import X.f0_2
import app.main.OrderNavigator
import app.ui2.NumericFieldLayout
import androidx.compose.runtime.Composable

@Composable
fun OrderScaffoldContent(
    padding: x0_2,
    viewModel: OrderViewModel,
    screenCallback: OrderNavigator,
    stateHolder: f0_2<OrderUiState>
) {
    // The orders list goes in the scrolling slot and the total in the bottom slot; screenCallback
    // is used only by the total.
    NumericFieldLayout(
        subHeader = false,
        padding = padding,
        bottom = false,
        content = {
            OrderListSection(stateHolder, viewModel)
        },
        bottomBar = {
            OrderTotalContent(screenCallback, stateHolder)
        }
    )
}
