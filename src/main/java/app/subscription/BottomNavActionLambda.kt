/*
 * Dispatches a click by kind. Kind 0 pops the back stack and marks the bottom navigation view
 * model as loading. Any other kind advances an order view model to its next event.
 */
package app.subscription

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.orders.OrderUiState
import app.orders.OrderViewModel
import app.orders.nextEvent
import androidx.navigation.NavController
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.launch

class BottomNavActionLambda(private val kind: Int, private val capture0: Any, private val capture1: Any) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (capture0 as NavController).popBackStack()
                (capture1 as BottomNavigationViewModel).setLoading(true)
            }
            else -> {
                capture0 as OrderViewModel
                // State.value is read at click time, so the decision uses the latest UI state.
                if ((capture1 as State<OrderUiState>).value.hasUnsavedChanges) {
                    // With unsaved changes nextEvent is not called; the next flag is stored and
                    // edit mode is toggled instead.
                    capture0.updateFlags(next = true)
                    capture0.toggleEditMode()
                } else {
                    capture0.viewModelScope.launch {
                        capture0.nextEvent()
                    }
                }
            }
        }
    }
}
