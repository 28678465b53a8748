package accountsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ui.appbar.CenteredTopAppBar

/** The account settings screen's top bar; its back arrow acts as the back key. */
@Composable
internal fun SettingsContent(uiState: State<AccountSettingsUiState>, navController: NavController) {
    CenteredTopAppBar(2131820572, onBack = { AccountSettingsNavigationAction(navController, uiState) })
}

/** Back from the account settings screen. */
internal fun AccountSettingsNavigationAction(navController: NavController, uiState: State<AccountSettingsUiState>) {
    navController.popBackStack()
}
