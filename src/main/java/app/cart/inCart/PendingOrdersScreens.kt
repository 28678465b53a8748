/*
 * Builds the pending-orders screen from two view models. Cart state decides when to refresh and
 * whether to clear the selection. Pending-orders state supplies the orders, the selection, and the
 * loading and error flags. A refresh lowers its trigger and then starts PendingOrdersScreenEffect
 * with the order ids and the shouldLoadCart flag. Errors from each view model run in their own
 * effect. PendingOrdersScaffold puts an OrderListContent2 into a LazyColumn.
 */
package app.cart.inCart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import cart.CartViewModel
import app.calendar.ui.PopupState as ErrorState
import app.ui2.ResourceLabel
import app.ui.widgets.LoadingIndicator
import app.ui.components.OrdersListLayout
import app.ui.components.TextActionButton
import compose.theme.ThemeDefaults
import compose.theme.PrimaryTextColor
import e8.Holder
import e8.CheckedState as RefreshScreenState
import checkout.model.ShoppingCart
import kotlinx.coroutines.flow.update
import app.domain.StudentData as OrderItem

@Composable
fun PendingOrdersScreen(
    navController: NavController,
    errorState: ErrorState,
    refreshScreenState: RefreshScreenState,
    orderIds: List<Int>?,
    cartViewModel: CartViewModel = hiltViewModel(),
    pendingViewModel: PendingOrdersViewModel = hiltViewModel(),
) {
    val cartState = cartViewModel.uiState.collectAsStateWithLifecycle()
    val pendingState = pendingViewModel.uiState.collectAsStateWithLifecycle()
    // Starts true and is handed to the screen effect. While it stays true, an empty list shows no
    // empty-state label.
    val shouldLoadCart = remember { mutableStateOf(true) }
    // Either the cart's shouldRefreshTab or the outer checked flag triggers a refresh. Resetting
    // the checked flag at once keeps it from firing again on the next recomposition.
    if (cartState.value.shouldRefreshTab || refreshScreenState.checkedState.value) {
        refreshScreenState.setChecked(false)
        // The selection is emptied first, and then the cart flag is lowered, so each request
        // clears only once.
        if (cartState.value.shouldClearSelectedOrders) {
            pendingViewModel._uiState.update { it.copy(selectedOrders = Holder(emptyList())) }
            cartViewModel.mutableUiState.update { it.copy(shouldClearSelectedOrders = false) }
        }
        // Keyed on Unit, the effect starts when this branch enters composition. Later
        // recompositions do not restart it while the branch stays.
        LaunchedEffect(
            Unit,
            PendingOrdersScreenEffect(cartState, pendingViewModel, orderIds.orEmpty(), cartViewModel, shouldLoadCart),
        )
    }
    Column {
        if (pendingState.value.isLoading) {
            LoadingIndicator()
        }
        // Only an empty, idle list takes this branch. While loading, the else branch still draws
        // the bar and list, so a first load shows counts of 0 of 0.
        if (pendingState.value.pendingOrders.value.isEmpty() && !pendingState.value.isLoading) {
            if (!shouldLoadCart.value) {
                ResourceLabel(2131820984)
            }
        } else {
            // The total counts students across all carts, not carts. The select-all action is a
            // reference to onSelectAllOrders on the pending view model.
            OrderSummaryBar(
                pendingState.value.selectedOrders.value.size,
                pendingState.value.allOrderItems.size,
                PendingOrdersActionReference(
                    0,
                    pendingViewModel,
                    PendingOrdersViewModel::class.java,
                    "onSelectAllOrders",
                    "onSelectAllOrders()V",
                    0,
                    0,
                ),
            )
            // The list is disabled while orders are loading.
            OrdersListLayout(
                enabled = !pendingState.value.isLoading,
                scrollable = false,
                showDivider = false,
                content = { PendingOrdersListSection(pendingViewModel, pendingState, navController) },
                bottomBar = { PendingOrdersActionsSection(navController, cartState, pendingState) },
            )
        }
    }
    if (cartState.value.isError) {
        LaunchedEffect(Unit, CartErrorEffect(cartState, pendingViewModel, cartViewModel))
    }
    // Keyed on errorState, so passing a different ErrorState restarts this effect.
    if (pendingState.value.isError) {
        LaunchedEffect(errorState, PendingOrdersErrorEffect(errorState, pendingViewModel, pendingState))
    }
}

/**
 * Shows a bold "selected of total" text with a text button at the far end of one padded row.
 */
@Composable
fun OrderSummaryBar(
    selectedCount: Int, totalCount: Int, onSelectAll: PendingOrdersActionReference
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(2131821086, selectedCount, totalCount),
            color = PrimaryTextColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            style = ThemeDefaults.defaults.titleMedium,
        )
        // One label is used when selectedCount is above zero and the other at zero. For example, 2
        // of 5 selected shows the first label.
        val label = if (selectedCount > 0) stringResource(2131820713) else stringResource(2131821072)
        TextActionButton(
            text = label,
            style = ThemeDefaults.defaults.titleMedium,
            onClick = onSelectAll,
        )
    }
}
@Composable
fun PendingOrdersScaffold(
    pendingOrders: Holder<List<ShoppingCart>>,
    selectedOrders: Holder<List<OrderItem>>,
    screenHandler: (OrderItem) -> Unit,
    onClick: (OrderItem) -> Unit,
) {
    // Remembered on all four inputs, so the LazyColumn gets the same content instance until one of
    // them changes.
    val keyHandler = remember(pendingOrders, onClick, selectedOrders, screenHandler) {
        OrderListContent2(pendingOrders, onClick, selectedOrders, screenHandler)
    }
    LazyColumn(content = keyHandler)
}
