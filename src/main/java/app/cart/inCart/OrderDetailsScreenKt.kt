/*
 * Compose UI for the order-details screen. renderOrderDetailsScreen gets an OrderDetailsViewModel
 * from Hilt, loads details for the given order ids once, and reacts to flags in its state by
 * navigating, showing messages or opening delete confirmation. The dialog and the repeated-order
 * sheet share showDeleteDialog and never show together, because selectedOrderIsRepeated picks
 * between them. renderPaddedSection lays the loaded details out in a lazy column.
 */
package app.cart.inCart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.callbacks.GlobalIncompleteBeneficiaryCallback
import cart.CartViewModel
import e8.CheckedState
import app.calendar.ui.PopupState as MessageState
import app.ui2.AppScaffold
import app.ui2.ConfirmDialog
import checkout.model.ShoppingCartDetails

/**
 * @suppress
 */
@Composable
fun renderPaddedSection(paddingValues: PaddingValues, t: ShoppingCartDetails?, amount: Double, viewModel: OptInCallback, nullabilityCheck: GlobalIncompleteBeneficiaryCallback) {
    // Nothing is drawn until details exist; returning early from a composable just emits no
    // content.
    if (t == null) return
    val modifier = Modifier.padding(paddingValues)
    val keys = arrayOf(t, viewModel, nullabilityCheck, amount)
    // With every input as a remember key, LazyColumn receives the same lambda instance across
    // recompositions until one of the inputs changes.
    val content: LazyListScope.() -> Unit = remember(*keys) {
        { OrderDetailsPaddingContent(t, viewModel, nullabilityCheck, amount) }
    }
    LazyColumn(modifier = modifier, verticalArrangement = Arrangement.Top, content = content)
}

@Composable
fun renderOrderDetailsScreen(navController: NavController, errorState: MessageState, successState: MessageState, title: String, orderIds: List<String>, cartViewModel: CartViewModel, orderDetailsViewModel: OrderDetailsViewModel, refreshScreenState: CheckedState) {
    val viewModel: OrderDetailsViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on Unit, the load starts once when the screen enters composition and is not restarted
    // by recomposition.
    LaunchedEffect(Unit, PendingOrderDetailsLoader(viewModel, orderIds))
    if (uiState.value.shouldPop) {
        // This effect enters composition only once shouldPop is true, which
        // PendingOrderDetailsLoader sets when the loaded details are null.
        LaunchedEffect(Unit, NavigateBackEffect(navController))
    }
    AppScaffold(isLoading = uiState.value.isLoading, topBar = { OrderDetailsTopBar(title, cartViewModel, navController) }, content = { OrderDetailsBody(viewModel, uiState, navController, it) })
    // For non-repeated orders, confirming deletes only the selected order (isRepeated false),
    // while dismissing toggles the dialog off and clears the selection.
    ConfirmDialog(show = uiState.value.showDeleteDialog && !uiState.value.selectedOrderIsRepeated, onDismiss = ShowDeleteDialogReference(viewModel), onConfirm = DismissDeleteCallback(refreshScreenState, cartViewModel, viewModel, 0), bodyText = "", cancelText = stringResource(2131820979), confirmText = stringResource(2131821490), titleText = stringResource(2131820709))
    // The sheet variant is used when the selected order is a repeated one.
    RepeatedOrderSheet(show = uiState.value.showDeleteDialog && uiState.value.selectedOrderIsRepeated, onDeleteAll = DeleteConfirmCallback(refreshScreenState, cartViewModel, viewModel, 0), onDeleteThis = DismissDeleteCallback(refreshScreenState, cartViewModel, viewModel, 0), onDismiss = ShowDeleteDialogReference(viewModel))
    if (uiState.value.isError) {
        // Keyed on errorState, so the effect restarts only if a different message state object is
        // passed while isError stays true.
        LaunchedEffect(errorState, ErrorMessageEffect(errorState, viewModel, uiState))
    }
    if (uiState.value.isSuccess) {
        LaunchedEffect(successState, SuccessMessageEffect(successState, viewModel, uiState))
    }
    if (uiState.value.isEmpty) {
        // isEmpty is set by deleteOrder after the last order is removed, so the screen leaves once
        // nothing remains.
        LaunchedEffect(Unit, NavigateUpEffect(navController))
    }
}
