/*
 * Suspend effect that ignores its scope and launches GetTreatsListContinuation in the view model's
 * scope, tying the job to the view model.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TreatLunchEffect(
    private val viewModel: TreatLunchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch(block = GetTreatsListContinuation(viewModel))
    }
}
