/*
 * Shows a single-choice dialog that keeps the choice in local state until OK passes it to
 * onConfirmation and then calls onDismiss.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.R
import app.ui2.OptionRow

/**
 * Picks one of several entries (id to text), starting at [selectedId]; confirming hands the chosen
 * id to [onConfirmation] and closes the dialog.
 */
@Composable
fun OrderDialog(
    showDialog: Boolean,
    title: String,
    selectedId: Int,
    idsToTexts: Map<Int, String>,
    onDismiss: () -> Unit,
    onConfirmation: (Int) -> Unit,
) {
    // When showDialog is false nothing is composed, so the remembered choice is dropped and starts
    // again at selectedId the next time the dialog opens.
    if (!showDialog) return
    // Keyed on selectedId, so a new value from the caller resets the local choice; tapping a row
    // changes only this state.
    val chosen = remember(selectedId) { mutableIntStateOf(selectedId) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                // Rows follow the map's iteration order, and a row is marked when its id equals
                // the local choice.
                idsToTexts.forEach { (id, text) ->
                    OptionRow(text, id == chosen.intValue) { chosen.intValue = id }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onConfirmation(chosen.intValue)
                onDismiss()
            }) { Text(stringResource(R.string.ok)) }
        },
    )
}
