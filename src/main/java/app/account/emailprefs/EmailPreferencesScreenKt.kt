/*
 * Entry composable for the email preferences screen. It collects the view model's state, seeds the
 * toggles from the navigation argument, and wraps the content in a Scaffold with a centred top
 * bar. The system back gesture and the top bar's back action both pop the back stack.
 */
package app.account.emailprefs

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import account.model.EmailPreferences
import app.calendar.ui.PopupState
import app.ui.appbar.CenteredTopAppBar
import app.R
import app.orderstatus.AccountRole
import androidx.navigation.NavController

@Composable
fun EmailPreferencesScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    emailPrefs: EmailPreferences?,
    role: AccountRole,
    viewModel: EmailPreferencesViewModel = hiltViewModel()
) {
    // The State object itself is passed down, so only the children that read uiState.value
    // recompose when it changes.
    val uiState = viewModel.uiState.collectAsState()
    BackHandler { navController.popBackStack() }
    // Copies the navigation argument into the toggles once, not on every recomposition.
    LaunchedEffect(emailPrefs) {
        // A null argument leaves the current state untouched, so the toggles stay at their
        // defaults or previous values.
        if (emailPrefs != null) viewModel.setPreferences(emailPrefs)
    }
    // The content lambda's it is the Scaffold's inner padding, which is forwarded as padding.
    Scaffold(
        modifier = Modifier,
        topBar = { CenteredTopAppBar(R.string.settings_email_preferences, onBack = { navController.popBackStack() }) },
        content = {
            EmailPreferencesScaffoldContent(
                padding = it,
                role = role,
                viewModel = viewModel,
                uiState = uiState,
                errorState = errorState,
                successState = successState
            )
        }
    )
}
