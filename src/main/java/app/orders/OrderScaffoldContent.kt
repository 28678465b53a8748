/*
 * Fills the orders scaffold with an editable NumericFieldLayout: the store and item lists as
 * content and the order total with its confirm dialog as the bottom bar, both reading the same UI
 * state.
 */
package app.orders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import app.main.OrderNavigator
import app.ui2.NumericFieldLayout
import androidx.compose.runtime.Composable

@Composable
fun OrderScaffoldContent(
    padding: PaddingValues,
    viewModel: OrderViewModel,
    screenCallback: OrderNavigator,
    stateHolder: State<OrderUiState>
) {
    NumericFieldLayout(
        readOnly = false,
        padding = padding,
        content = {
            OrderListSection(stateHolder, viewModel)
        },
        bottomBar = {
            OrderTotalContent(screenCallback, stateHolder)
        }
    )
}
