/*
 * Runs one of three bound no-argument actions by kind: toggling a card form's reset confirmation,
 * toggling a staff sign-up's first dialog, or opening the new card screen.
 */
package app.checkout.ui

import app.nav.screens.NavigationHelper
import app.ui.staffsignup.StaffMemberSignUpViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

/** Bound references to no-argument members that toggle a dialog flag or open another screen. */
internal class ViewModelStateRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as CardViewModel
                // Each toggle reads the current flag and writes its opposite, so repeated calls
                // alternate between open and closed.
                viewModel.uiState.update { it.copy(showResetConfirmation = !viewModel.state.value.showResetConfirmation) }
            }
            1 -> {
                val viewModel = receiver as StaffMemberSignUpViewModel
                viewModel.uiState.update { it.copy(showFirstDialog = !viewModel.uiStateFlow.value.showFirstDialog) }
            }
            else -> (receiver as NavigationHelper).navigateToNewCardScreen()
        }
    }
}
