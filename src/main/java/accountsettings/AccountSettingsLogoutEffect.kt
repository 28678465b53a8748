/*
 * Checks uiState once and, if isDelete is set, navigates to the "auth" route using
 * PopUpToLambda.POP_UP_TO_HOME; otherwise returns without navigating.
 */
package accountsettings

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.nav.screens.PopUpToLambda

internal suspend fun AccountSettingsLogoutEffect(
    navController: NavController,
    uiState: State<AccountSettingsUiState>
) {
    if (uiState.value.isDelete) {
        navController.navigate(
            "auth",
            PopUpToLambda.POP_UP_TO_HOME
        )
    }
}
