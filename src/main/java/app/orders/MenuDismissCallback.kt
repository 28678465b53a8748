/*
 * Closes the order menu by clearing showMenu in the view model's state.
 */
package app.orders

import kotlinx.coroutines.flow.update

class MenuDismissCallback(
    private val viewModel: OrderViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.update { it.copy(showMenu = false) }
    }
}
