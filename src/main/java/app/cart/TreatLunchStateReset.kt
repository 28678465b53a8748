/*
 * Copies the cart state's current default card into the treat-lunch state and keeps every other
 * field.
 */
package app.cart

import androidx.compose.runtime.State
import cart.CartUiState
import kotlinx.coroutines.flow.update

fun TreatLunchStateReset(viewModel: TreatLunchViewModel2, stateHolder: State<CartUiState>) {
        viewModel.mutableState.update { resultState ->
          resultState.copy(defaultCard = stateHolder.value.defaultCard)
        }
      }
