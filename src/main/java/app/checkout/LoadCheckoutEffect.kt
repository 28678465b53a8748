/*
 * Reloads the cart first, then requests checkout data for the given items.
 */
package app.checkout

import cart.CartViewModel
import kotlinx.coroutines.CoroutineScope

class LoadCheckoutEffect(private val cartViewModel: CartViewModel, private val viewModel: CheckoutViewModel, private val items: List<String>) {

    suspend fun loadCheckoutData(scope: CoroutineScope) {

        cartViewModel.loadCart()

        viewModel.getCheckout(items)

    }
}
