/*
 * Returns a lambda whose action is picked by kind: 0 calls updateDialogShow on the order view
 * model, 1 flips the school-selection dialog flag, 2 resets and validates the profile, and any
 * other value handles gift-card activation. Target is cast only when the lambda runs.
 */
package app.orders

import androidx.lifecycle.viewModelScope
import giftcards.ui.GiftCardsViewModel
import app.checkout.ui.EditProfileViewModel
import app.checkout.ui.EditProfileViewModel2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun OrderActionReference(
    kind: Int,
    target: Any
): () -> Unit {
    return {
        when (kind) {
            0 -> (target as OrderViewModel).updateDialogShow()
            1 -> {
                val viewModel = target as EditProfileViewModel2
                // The new flag negates the value read from viewModel.state, not from current, so
                // it follows that snapshot.
                viewModel.uiStateFlow.update { current ->
                    current.copy(showSchoolSelectionDialog = !viewModel.state.value.showSchoolSelectionDialog)
                }
            }
            2 -> (target as EditProfileViewModel).resetAndValidate()
            else -> {
                val vm = target as GiftCardsViewModel
                // An empty code only sets codeValid to false and sends nothing; otherwise
                // activation runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                if (vm.state.value.code.isEmpty()) {
                    vm.mutableState.update {
                        it.copy(
                            codeValid = false
                        )
                    }
                } else {
                    vm.viewModelScope.launch {
                        vm.performActivateGiftCard()
                    }
                }
            }
        }
    }
}
