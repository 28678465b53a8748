package app.cart.inCart

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.domain.StudentData
import cart.CartUiState
import cart.CartViewModel
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import util.formatPrice

/** The pending orders screen's select-all action, bound to [receiver]'s onSelectAllOrders. */
class PendingOrdersActionReference(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        (receiver as PendingOrdersViewModel).onSelectAllOrders()
    }
}

/** The selection tick in front of a student's row. */
val OrderCardStartContent: @Composable (StudentData, Boolean) -> Unit = { _, selected ->
    Checkbox(checked = selected, onCheckedChange = null, modifier = Modifier.padding(8.dp))
}

/** The student's total at the end of the row. */
val OrderCardEndContent: @Composable (StudentData, Boolean) -> Unit = { item, _ ->
    Text(text = formatPrice(item.totalPrice, true), color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyLarge)
}

/** The days of pending orders: a tick selects a student's orders, the name opens them. */
@Composable
fun PendingOrdersListSection(viewModel: PendingOrdersViewModel, state: State<PendingOrdersUiState>, navController: NavController) {
    PendingOrdersScaffold(
        state.value.pendingOrders,
        state.value.selectedOrders,
        { item -> navController.navigate("ORDER_DETAILS_SCREEN/${Uri.encode(item.studentName)}/${item.orderIds.joinToString("&")}") },
        { item -> viewModel.onSelectOrder(item) },
    )
}

/** The bar under the list: the selected orders' total and the way on to pay them. */
@Composable
fun PendingOrdersActionsSection(navController: NavController, cartState: State<CartUiState>, state: State<PendingOrdersUiState>) {
    val selected = state.value.selectedOrders.value
    Row(
        Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.total_with_amount, formatPrice(selected.sumOf { it.totalPrice }, true)),
            color = ColorPalette.SlateGray,
            style = ThemeDefaults.defaults.titleMedium,
        )
        Button(
            onClick = { navController.navigate("CHECKOUT_SCREEN/" + selected.flatMap { it.orderIds }.joinToString("&")) },
            enabled = state.value.hasSelection && !cartState.value.isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Green),
        ) {
            Text(text = stringResource(R.string.pay))
        }
    }
}

/** A cart error ends the pending orders' loading state; the cart screen shows the message. */
class CartErrorEffect(
    private val cartState: State<CartUiState>,
    private val viewModel: PendingOrdersViewModel,
    private val cartViewModel: CartViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update { it.copy(isLoading = false) }
    }
}

/** Shows the pending orders' error once, then clears it. */
class PendingOrdersErrorEffect(
    private val errorState: PopupState,
    private val viewModel: PendingOrdersViewModel,
    private val state: State<PendingOrdersUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        errorState.showMessage(state.value.errorMessage ?: "")
        viewModel._uiState.update { it.copy(isError = false, errorMessage = null) }
    }
}
