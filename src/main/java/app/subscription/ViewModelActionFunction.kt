/*
 * Dispatches a single-argument callback by the integer chosen at construction: 0 selects a
 * subscription option, 1 updates form input, and any other value sets the checkout comment, with
 * the argument and parent cast accordingly.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutViewModel
import app.data.SubscriptionOption
import app.form.FormViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionWithOrdersDoneBinding(
    private val `value`: Int,
    private val parent: Any,
) : (Any) -> Unit {
    override operator fun invoke(p0: Any) {
        when (`value`) {
            0 -> {
                val option = p0 as SubscriptionOption
                val vm = parent as SubscriptionScreenViewModel2
                // Error and updated flags are cleared before the task for the newly selected
                // option is launched in the view model's scope.
                vm._uiState.update {
                    it.copy(isError = false, isUpdated = false, selectedOption = option)
                }
                vm.viewModelScope.launch(block = SubscriptionOptionSelectedTask(vm))
            }
            1 -> {
                val text = p0 as String
                val vm = parent as FormViewModel
                vm._uiState.update {
                    // Empty text gives hasInput false.
                    it.copy(input = text, hasInput = text.isNotEmpty())
                }
                vm.validateInput()
            }
            else -> {
                val text = p0 as String
                val vm = parent as CheckoutViewModel
                vm._uiState.update {
                    it.copy(comment = text)
                }
            }
        }
    }
}
