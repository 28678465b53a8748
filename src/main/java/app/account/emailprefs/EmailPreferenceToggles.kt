/*
 * Renders one switch per email preference, each bound to a UI-state field and written back through
 * the matching view-model setter. The reminders switch appears only for the Parent role, while the
 * transactional and updates switches appear for every role.
 */
package app.account.emailprefs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.orderstatus.AccountRole
import app.ui2.showLabeledToggleRow
import app.R

@Composable
internal fun EmailPreferenceToggles(
    role: AccountRole,
    viewModel: EmailPreferencesViewModel,
    uiState: State<EmailPreferencesUiState>
) {
    // Other roles never see this row, so their getReminders keeps whatever setPreferences loaded,
    // and onConfirm still sends that value on save.
    if (role == AccountRole.Parent) {
        // Both callbacks route to the same setter, so either event path produces the same state
        // change.
        showLabeledToggleRow(
            modifier = Modifier.fillMaxWidth(1f),
            checked = uiState.value.getReminders,
            commonText = stringResource(R.string.prefs_bookings_reminders_off),
            onCheckedChange = { viewModel.updateReminders(it) },
            onToggle = { viewModel.updateReminders(it) }
        )
    }
    showLabeledToggleRow(
        modifier = Modifier.fillMaxWidth(1f),
        checked = uiState.value.getTransactionalEmails,
        commonText = stringResource(R.string.prefs_transactional),
        onCheckedChange = { viewModel.updateTransactionalEmails(it) },
        onToggle = { viewModel.updateTransactionalEmails(it) }
    )
    showLabeledToggleRow(
        modifier = Modifier.fillMaxWidth(1f),
        checked = uiState.value.getUpdates,
        commonText = stringResource(R.string.prefs_updates),
        onCheckedChange = { viewModel.updateUpdates(it) },
        onToggle = { viewModel.updateUpdates(it) }
    )
}
