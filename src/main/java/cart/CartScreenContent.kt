/*
 * Lays out the cart screen as one padded column holding the tab row, the event list, the body for
 * the selected tab and then the period sheet. The chosen tab comes from the cart view model's
 * state, while the inactive-profile flags, notification loading and order lists come from the
 * bottom navigation state. Callbacks send tab selection, period selection and the modal toggle
 * back to the cart view model, and notification submission to the bottom navigation view model.
 */
package cart

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import app.cart.inCart.PendingOrdersScreen
import app.cart.paid.PaidOrdersScreen
import app.cart.transactions.TransactionsScreen
import account.ui.ItemSheet
import app.bottomnav.BottomNavUiState
import app.calendar.ui.PopupState as ItemSheetActions
import app.calendar.ui.renderEventList
import app.cart.showCartScreen
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import e8.CheckedState as SharedScreenState

@Composable
fun CartScreenContent(
    navController: NavController,
    cartActions: ItemSheetActions,
    sharedScreenState: SharedScreenState,
    cartViewModel: CartViewModel,
    cartStateHolder: State<CartUiState>,
    screenState: State<BottomNavUiState>,
    noteText: State<String>,
    bottomNavViewModel: BottomNavigationViewModel,
    padding: PaddingValues,
) {

    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize(),
    ) {
        CartTabContent(
            cartStateHolder.value.selectedCartTab,
            screenState.value.hasInactiveProfile,
            screenState.value.inactiveProfileType,
            { tab -> cartViewModel.selectTab(tab) },
        )
        // The submit callback forwards only non-null values, so a null notification is dropped; a
        // calendar tap ignores its three arguments and opens the calendar route.
        renderEventList(
            noteText.value,
            screenState.value.hasInactiveProfile,
            screenState.value.isNotificationLoading,
            { it?.let(bottomNavViewModel::submitNotification) },
            NavigateToCalendarAction(navController),
        )
        when (cartStateHolder.value.selectedCartTab) {
            CartTab.InCart -> {
                // The dispose effect exists only while orders are present, so when the list
                // empties the branch disposes it and the displayed orders are cleared.
                val pendingItems = if (screenState.value.selectedCartTabOrders.value.isNotEmpty()) {
                    // Resets the view model's item list when this branch leaves composition
                    DisposableEffect(Unit) { CartDisposableCallback(bottomNavViewModel) }
                    // The order ids of all selected orders are joined in order; for example,
                    // orders with ids [1, 2] and [3] yield [1, 2, 3].
                    screenState.value.selectedCartTabOrders.value.flatMap { it.orderIds }
                } else {
                    emptyList()
                }
                PendingOrdersScreen(navController, cartActions, sharedScreenState, pendingItems)
            }
            CartTab.PAID -> PaidOrdersScreen(navController, cartActions)
            CartTab.CREDITS -> TransactionsScreen(navController, cartActions, cartViewModel, hiltViewModel())
            CartTab.GIFTCARD -> showCartScreen(navController)
            else -> {}
        }
        val cartState = cartStateHolder.value
        // InCart, GIFTCARD and any other tab fall back to the pending orders periods.
        val cartSheet = when (cartState.selectedCartTab) {
            CartTab.PAID -> cartState.paidOrdersPeriodsList.value
            CartTab.CREDITS -> cartState.transactionsPeriodsList.value
            else -> cartState.pendingOrdersPeriodsList.value
        }
        ItemSheet.showSheet(
            cartState.availableCredits,
            cartSheet,
            cartState.showModal,
            onShowModal = { cartViewModel.toggleFlag() },
            onPeriodSelected = { period -> cartViewModel.onPeriodSelected(period) },
        )
    }
}
