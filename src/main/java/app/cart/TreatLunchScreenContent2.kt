/*
 * Composable that passes the navigator, both popup states, the cart view model and the treat-lunch
 * view model unchanged to TreatLunchRoute.
 */
package app.cart

import androidx.compose.runtime.Composable
import app.calendar.ui.PopupState
import cart.CartViewModel
import androidx.navigation.NavController

@Composable
fun TreatLunchScreenContent2(
    navigator: NavController,
    onBackClick: PopupState,
    onSubmitClick: PopupState,
    screenCallbacks: CartViewModel,
    viewModel: TreatLunchViewModel2
) {
  TreatLunchRoute(navigator, onBackClick, onSubmitClick, screenCallbacks, viewModel)
}
