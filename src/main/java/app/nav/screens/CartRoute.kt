/*
 * Composable destination showing the checkout section with order identifiers from the entry's
 * arguments, a cart view model from the cart graph's entry, and another view model scoped to this
 * destination by the default owner.
 */
package app.nav.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import cart.CartViewModel
import app.checkout.CheckoutSection

class CartRoute(
    private val navController: NavController,
    private val content: PopupState,
    private val bottomBar: PopupState
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The view model is scoped to the cart graph's entry, not to this destination
        val parentEntry = remember(backStackEntry) {
            // This must match the cart route pattern exactly, placeholder included, or
            // getBackStackEntry throws.
            navController.getBackStackEntry("CART_SCREEN?START_SCREEN={START_SCREEN}")
        }
        val cartViewModel = hiltViewModel<CartViewModel>(parentEntry)
        // For example "12&15" becomes ["12", "15"]; missing arguments or a missing key give an
        // empty list, but an empty string gives [""].
        val id = backStackEntry.arguments?.getString("ORDER_IDS")?.split("&") ?: emptyList()

        CheckoutSection(navController, content, bottomBar, id, cartViewModel, hiltViewModel())
    }
}
