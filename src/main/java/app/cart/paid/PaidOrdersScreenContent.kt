/*
 * Stores the arguments for PaidOrderDetailsScreen so the screen can be composed later by invoking
 * this object. The view model, held as onRefresh, goes through unchanged.
 */
package app.cart.paid

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.calendar.ui.PopupState

class PaidOrdersScreenContent(
    private val navController: NavController,
    private val modifier: PopupState,
    private val innerModifier: PopupState,
    private val keys: List<String>,
    private val price: Double,
    private val onRefresh: PaidOrderDetailsViewModel
) {
    @Composable
    operator fun invoke() {
        PaidOrderDetailsScreen(navController, modifier, innerModifier, keys, price, onRefresh)
    }
}
