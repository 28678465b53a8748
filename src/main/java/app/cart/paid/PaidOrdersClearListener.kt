/*
 * When the owning DisposableEffect is disposed, replaces the view model's paid orders list with an
 * empty Holder, leaving no orders in state.
 */
package app.cart.paid

import androidx.compose.runtime.DisposableEffectResult
import e8.Holder
import kotlinx.coroutines.flow.update

class PaidOrdersClearListener(private val viewModel: PaidOrdersViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.mutableState.update {
            it.copy(paidOrdersList = Holder(emptyList()))
        }
    }
}
