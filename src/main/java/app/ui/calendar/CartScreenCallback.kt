/*
 * Runs one of two click actions chosen by callIndex. Its three untyped fields are cast to whatever
 * types the chosen branch needs.
 */
package app.ui.calendar

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import cart.CartViewModel
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import e8.CheckedState as MutableBooleanState
import app.nav.screens.CalendarNavigateLambda
import app.cart.inCart.OrderDetailsViewModel

/**
 * The fields are typed Any because each branch reads them as different types. If the objects
 * passed in do not match callIndex, the first invoke fails with a ClassCastException.
 */
internal class CartScreenCallback(
    private val bottomSheet: Any,
    private val navigationHandler: Any,
    private val sheetState: Any,
    private val callIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        // Index 0 stores the pending orders as the displayed orders before navigating, so the cart
        // opens with them, and passes -1 as START_SCREEN. Any other index checks the boolean
        // state, resets the cart and deletes the order with false, in that order.
        if (callIndex == 0) {
            (bottomSheet as BottomNavigationViewModel).setDisplayedOrders(
                (sheetState as State<BottomNavUiState>).value.newPendingOrdersList.value
            )
            (navigationHandler as NavController).navigate(
                "CART_SCREEN?START_SCREEN=${-1}",
                CalendarNavigateLambda.NAVIGATE_TO_CALENDAR
            )
        }
        else {
            (bottomSheet as MutableBooleanState).setChecked(true)
            (navigationHandler as CartViewModel).resetState()
            (sheetState as OrderDetailsViewModel).deleteOrder(false)
        }
    }
}
