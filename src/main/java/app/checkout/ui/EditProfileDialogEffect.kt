package app.checkout.ui

import androidx.compose.runtime.State
import j2.k_2

internal class EditProfileDialogEffect(
    private val navController: k_2,
    private val state: State<EditProfileUiState>,
) {
    /**
     * Calls q only once isSaved is true. Otherwise it returns without effect.
     */
    suspend fun invoke() {
        if (state.value.isSaved) {
            navController.q()
        }
    }
}
