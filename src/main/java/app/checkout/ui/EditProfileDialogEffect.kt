/*
 * Pops the back stack when called while the state reports success, and otherwise does nothing.
 */
package app.checkout.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class EditProfileDialogEffect(
    private val navController: NavController,
    private val state: State<EditProfileUiState>,
) {
    suspend fun invoke() {
        if (state.value.isSuccess) {
            navController.popBackStack()
        }
    }
}
