/*
 * Shows the checkout screen by passing every argument unchanged, in the same order, to
 * CheckoutScreen.
 */
package app.checkout

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import cart.CartViewModel

@Composable
fun CheckoutSection(
    navController: NavController,
    dateField: PopupState,
    timeField: PopupState,
    items: List<String>,
    cartViewModel: CartViewModel,
    viewModel: CheckoutViewModel
) {

    CheckoutScreen(navController, dateField, timeField, items, cartViewModel, viewModel)

}
