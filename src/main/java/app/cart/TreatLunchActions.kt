/*
 * No-argument callback that picks its action by kind: forwarding the stored value to a captured
 * function, updating an edit-profile view model's state, or calling q on a captured k_2 when a
 * password state is not loading.
 */
package app.cart

import androidx.compose.runtime.State
import ui.password.ChangePasswordUiState
import app.checkout.ui.EditProfileUiState
import app.checkout.ui.EditProfileViewModel
import app.orderstatus.FocusState
import j2.k_2

class TreatLunchActions(
    private val captured: Any,
    private val kind: Int,
    private val value: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (captured as (Any?) -> Any?).invoke(value)
            1 -> {
                val viewModel = captured as EditProfileViewModel
                val focusState = value as FocusState
                // Set the new selection and clear the location
                var current: Any
                // The compare-and-set loop retries until the copy is written over an unchanged
                // state, so a concurrent update is not overwritten; the two validation calls run
                // only after the write.
                do {
                    current = viewModel.mutableState.value
                } while (!viewModel.mutableState.compareAndSet(current, (current as EditProfileUiState).copy(selectedOrganisationType = focusState, location = "")))
                viewModel.resetAndValidate()
                viewModel.validateForm()
            }
            else -> {
                val state = value as State<ChangePasswordUiState>
                // Nothing happens while isLoading is true.
                if (!state.value.isLoading) {
                    (captured as k_2).q()
                }
            }
        }
    }
}
