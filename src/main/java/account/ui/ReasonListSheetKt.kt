package account.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.report2.DistributionSelectedItem as Reason
import app.report2.ReportModel.ReportRowItem
import app.ui2.ConfirmDialog
import e8.Holder
import app.ui.modal.CustomModalSheet
import app.ui.modal.SheetSize

/**
 * Shows the full-screen modal sheet with the list of reasons for selection.
 *
 * @param show Whether the sheet is shown; nothing is composed when false.
 * @param reasonList Holder of the list of reasons to be displayed.
 * @param reportRowItem Holder of the row whose selected reason and notes prefill the sheet.
 * @param onDismiss Handler passed on to the sheet content.
 * @param onSelectReason Gets the row's order item id, the notes and the chosen reason when the reason is saved.
 */
@Composable
fun ReasonListSheet(
    show: Boolean,
    reasonList: Holder<List<Reason>>,
    reportRowItem: Holder<ReportRowItem?>,
    onDismiss: () -> Unit,
    onSelectReason: (Int?, String, Reason) -> Unit,
) {
    if (!show) return
    // The row is read once and used only for first-time setup. Later changes to the row do not
    // reset the remembered reason or notes.
    val rowValue = reportRowItem.value
    val reasonSelectedState = remember { mutableStateOf(rowValue?.selectedReason) }
    val notesState = remember { mutableStateOf(rowValue?.notes ?: "") }
    val localValue = LocalFocusManager.current
    CustomModalSheet(onDismiss, SheetSize.FullScreen, false) {
        ReasonListSheetContent(notesState, onDismiss, reasonSelectedState, reasonList, localValue, onSelectReason, reportRowItem)
    }
}

/** The sheet's body: close icon, the reasons, the notes and the save button, which needs a chosen reason. */
@Composable
fun ColumnScope.ReasonListSheetContent(
    notesState: MutableState<String>,
    onDismiss: () -> Unit,
    reasonSelectedState: MutableState<Reason?>,
    reasonList: Holder<List<Reason>>,
    focusManager: FocusManager,
    onSelectReason: (Int?, String, Reason) -> Unit,
    reportRowItem: Holder<ReportRowItem?>,
) {
    SelectionSheetHeader(onDismiss)
    ReasonList(reasonList, reasonSelectedState.value) { reasonSelectedState.value = it }
    OutlinedTextField(
        value = notesState.value,
        onValueChange = { notesState.value = it },
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        label = { Text(stringResource(R.string.note)) },
    )
    val reason = reasonSelectedState.value
    ConfirmDialog(false, {
        focusManager.clearFocus()
        if (reason != null) onSelectReason(reportRowItem.value?.orderItemId, notesState.value, reason)
    }, R.string.save, isEnable = reason != null)
}

/** The reasons as a single-choice list. */
@Composable
fun ColumnScope.ReasonList(items: Holder<List<Reason>>, reason: Reason?, onReason: (Reason) -> Unit) {
    LazyColumn(Modifier.weight(1f).fillMaxWidth(), content = ReasonListContent(items, reason, onReason, 0))
}
