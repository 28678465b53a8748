package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.navigation.NavigateBackAction
import app.ui.appbar.CenteredTopAppBar
import j2.k_2

internal class EditProfileSectionLambda(
    private val state: State<EditProfileUiState>,
    private val navController: k_2,
) {
    @Composable
    operator fun invoke() {
        // The back action receives the current state along with the controller, not just the
        // controller.
        CenteredTopAppBar(
            titleRes = 2131820727,
            onBack = NavigateBackAction(
                state,
                navController
            )
        )
    }
}
