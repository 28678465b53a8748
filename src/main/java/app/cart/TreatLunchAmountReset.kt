/*
 * Reloads credits and organisations in the background and sets the amount to zero.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TreatLunchAmountReset(viewModel: TreatLunchViewModel2) {
  viewModel.viewModelScope.launch { TreatLoader(viewModel) }
  // Runs at once, without waiting for the launched load to finish.
  viewModel.updateAmount(0.0)
}
