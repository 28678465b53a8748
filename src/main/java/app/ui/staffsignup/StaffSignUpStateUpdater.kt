/*
 * Suspend action that writes the given RegisterParent, which may be null, into the view model's
 * uiState as registerParent. All other fields stay unchanged.
 */
package app.ui.staffsignup

import kotlinx.coroutines.CoroutineScope

import app.registration.RegisterParent

class StaffSignUpStateUpdater(
    private val viewModel: StaffMemberSignUpViewModel,
    private val profile: RegisterParent?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        var current: StaffMemberSignUpUiState
        // The compare-and-set loop reads the state again and retries if another writer changed it
        // in between, so no concurrent update is lost.
        do {
            current = state.value
        } while (!state.compareAndSet(current, current.copy(registerParent = profile)))
    }
}
