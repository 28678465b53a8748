/*
 * Lays out the preferences body, with the toggles as the main content and the message handling and
 * confirm dialog in the bottom bar. Both parts share one view model and one collected state.
 */
package app.account.emailprefs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import app.orderstatus.AccountRole
import app.ui2.NumericFieldLayout

@Composable
fun EmailPreferencesScaffoldContent(
    padding: PaddingValues,
    role: AccountRole,
    viewModel: EmailPreferencesViewModel,
    uiState: State<EmailPreferencesUiState>,
    errorState: PopupState,
    successState: PopupState
) {
    // The Scaffold's inner padding reaches the layout here.
    NumericFieldLayout(
        padding = padding,
        content = {
            EmailPreferenceToggles(role, viewModel, uiState)
        },
        bottomBar = {
            EmailPreferenceMessages(errorState, viewModel, successState, uiState)
        }
    )
}
