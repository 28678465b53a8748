/*
 * Owns the paid orders state. getPaidOrdersList writes mutableState, and the screen reads the
 * read-only stateFlow.
 */
package app.cart.paid

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.CartRepository
import kotlinx.coroutines.Job

@HiltViewModel
class PaidOrdersViewModel @Inject constructor(
    internal val repository: CartRepository
) : ViewModel() {

    /**
     * Internal, so the extension in this module can update it.
     */
    internal val mutableState = MutableStateFlow(PaidOrdersUiState())
    val stateFlow: StateFlow<PaidOrdersUiState> = mutableState.asStateFlow()

    /**
     * Cancelled and replaced on each getPaidOrdersList call.
     */
    internal var fetchJob: Job? = null
}
