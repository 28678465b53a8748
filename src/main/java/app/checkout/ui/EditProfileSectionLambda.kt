/*
 * Draws the centred top bar of the edit-profile screen; its back action pops the back stack only
 * while the state does not report success.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.appbar.CenteredTopAppBar
import androidx.navigation.NavController

internal class EditProfileSectionLambda(
    private val state: State<EditProfileUiState>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        CenteredTopAppBar(
            titleRes = 2131820727,
            onBack = { if (!state.value.isSuccess) navController.popBackStack() }
        )
    }
}
