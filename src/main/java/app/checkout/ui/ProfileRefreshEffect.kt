package app.checkout.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController

/**
 * Suspend block keyed on the success flag: navigates away once the
 * profile was saved.
 */
internal class ProfileRefreshEffect(
    private val navigator: NavController,
    private val profileState: State<NewProfileUiState>
) {
    /**
     * Returns without navigating unless the save succeeded, so a launch with false does nothing.
     */
    suspend operator fun invoke() {
        if (!profileState.value.isSuccess) return
        navigator.navigateUp()
    }
}
