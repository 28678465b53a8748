/*
 * Lets a composable ask the cart view model for the default card once, when it enters composition.
 */
package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cart.CartViewModel

class TreatLunchLoadEffect(private val viewModel: CartViewModel) {

    @Composable
    fun load() {
        LaunchedEffect(Unit) {
            viewModel.getDefaultCard()
        }
    }
}
