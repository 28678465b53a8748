/*
 * Dispatches one of three actions by kind. Kind 0 pops the back stack and sets bottom navigation
 * loading. Kind 1 steps an order view model back. Any other kind passes the currently selected
 * distribution item to a callback.
 */
package app.subscription

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.orders.OrderUiState
import app.orders.OrderViewModel
import app.orders.previousEvent
import androidx.navigation.NavController
import app.report2.DistributionSelectedItem
import androidx.compose.runtime.MutableState
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.launch

class ClosableActionLambda(private val kind: Int, private val capture0: Any, private val capture1: Any) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (capture0 as NavController).popBackStack()
                (capture1 as BottomNavigationViewModel).setLoading(true)
            }
            1 -> {
                capture0 as OrderViewModel
                if ((capture1 as State<OrderUiState>).value.hasUnsavedChanges) {
                    // Unsaved edits block previousEvent; the close flag is kept and edit mode is
                    // toggled instead.
                    capture0.updateFlags(close = true)
                    capture0.toggleEditMode()
                } else {
                    capture0.viewModelScope.launch {
                        capture0.previousEvent()
                    }
                }
            }
            else -> {
                // The state's value is cast to a nullable item, so an empty selection reaches the
                // callback as null.
                @Suppress("UNCHECKED_CAST")
                (capture0 as (DistributionSelectedItem?) -> Unit).invoke((capture1 as MutableState<Any?>).value as DistributionSelectedItem?)
            }
        }
    }
}
