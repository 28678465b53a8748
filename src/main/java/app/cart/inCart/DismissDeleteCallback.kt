/*
 * A callback with two branches chosen by actionType. Branch 0 checks a CheckedState, sets the cart
 * to loading and deletes the selected order as non-repeated. Any other value clears focus, empties
 * the coupon code and reloads checkout for the given id list.
 */
package app.cart.inCart

import androidx.compose.ui.focus.FocusManager
import cart.CartViewModel
import app.checkout.CheckoutViewModel
import e8.CheckedState

class DismissDeleteCallback(private val callback: Any?, private val viewModel: Any?, private val modalSheetState: Any?, private val actionType: Int) : () -> Unit {
    override fun invoke() = if (actionType == 0) {
        (callback as CheckedState).setChecked(true)
        (viewModel as CartViewModel).setLoading()
        (modalSheetState as OrderDetailsViewModel).deleteOrder(isRepeated = false)
    } else {
        (callback as FocusManager).clearFocus(false)
        val typedViewModel = viewModel as CheckoutViewModel
        typedViewModel.updateCouponCode("")
        typedViewModel.getCheckout(modalSheetState as List<String>)
    }
}
