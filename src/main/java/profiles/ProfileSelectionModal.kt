/*
 * Shows the calendar's profile filter as an alert dialog listing one row per profile from the
 * holder, each with a checkbox and the profile's text. A tap on the row or on the checkbox reports
 * that profile through onProfileChange. The dialog keeps no selection of its own, so a checkbox
 * reflects whatever isSelected the holder's list carries on the next composition.
 */
package profiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.calendar2.CalendarProfile
import e8.Holder

/** The calendar's profile filter: one checkbox row per profile, shown while visible is set. */
@Composable
fun ProfileSelectionModal(
    profiles: Holder<List<CalendarProfile>>,
    onDismiss: () -> Unit,
    onProfileChange: (CalendarProfile) -> Unit,
    visible: Boolean
) {
    // The dialog goes away only when the caller recomposes with visible set to false.
    if (!visible) return
    // Both a tap outside and the OK button call onDismiss; there is no separate cancel action.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        text = {
            Column {
                profiles.value.forEach { profile ->
                    Row(
                        Modifier.fillMaxWidth().clickable(enabled = !profile.disabled) { onProfileChange(profile) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Row and checkbox share the same enabled flag, so a disabled profile can
                        // be toggled through neither.
                        Checkbox(profile.isSelected, { onProfileChange(profile) }, enabled = !profile.disabled)
                        Text(profile.text)
                    }
                }
            }
        }
    )
}
