/*
 * Compose dispose callback that clears the bottom navigation view model's displayed orders, by
 * passing an empty list, when its effect leaves composition.
 */
package cart

import androidx.compose.runtime.DisposableEffectResult
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

class CartDisposableCallback(
    private val viewModel: BottomNavigationViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.setDisplayedOrders(emptyList())
    }
}
