package app.account.emailprefs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.orderstatus.AccountRole
import app.ui2.LabeledToggleRow

@Composable
internal fun EmailPreferenceToggles(
    role: AccountRole,
    viewModel: EmailPreferencesViewModel,
    uiState: State<EmailPreferencesUiState>
) {
    // Only Parent accounts see the reminders toggle, so other roles never change getReminders
    // here.
    if (role == AccountRole.Parent) {
        // Both the switch and a row tap send the new value to the view model, so either path
        // updates state the same way.
        LabeledToggleRow(
            modifier = Modifier.fillMaxWidth(1f),
            checked = uiState.value.getReminders,
            text = stringResource(R.string.prefs_bookings_reminders_off),
            onCheckedChange = { viewModel.updateReminders(it) },
            onClick = { viewModel.updateReminders(it) }
        )
    }
    LabeledToggleRow(
        modifier = Modifier.fillMaxWidth(1f),
        checked = uiState.value.getTransactionalEmails,
        text = stringResource(R.string.prefs_transactional),
        onCheckedChange = { viewModel.updateTransactionalEmails(it) },
        onClick = { viewModel.updateTransactionalEmails(it) }
    )
    LabeledToggleRow(
        modifier = Modifier.fillMaxWidth(1f),
        checked = uiState.value.getUpdates,
        text = stringResource(R.string.prefs_updates),
        onCheckedChange = { viewModel.updateUpdates(it) },
        onClick = { viewModel.updateUpdates(it) }
    )
}
