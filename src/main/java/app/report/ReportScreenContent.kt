/*
 * Composes the report screen. The header and list sit in a non-scrollable container with the
 * empty-state block below them, followed by a submit confirmation dialog and, while showModal is
 * set, the reason sheet.
 */
package app.report

import app.R
import app.report2.SubmitReport
import account.ui.ReasonListSheet
import app.ui2.ConfirmDialog
import app.ui.components.ScreenContainer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

@Composable
fun ReportScreenContent(padding: PaddingValues, uiState: State<InteractiveReportUiState>, eventDateFormatted: List<Int>, viewModel: InteractiveReportViewModel) {
    ScreenContainer(isRefreshing = false, padding = padding, isScrollable = false, content = { ReportHeaderContent(uiState, eventDateFormatted, viewModel) }, bottomContent = { ReportEmptyContent(uiState, viewModel) })
    // Confirming calls toggleFilters before submitting. The SubmitReport holds a copy of the dates
    // and the student id of every row in every table, so a student listed in two tables appears
    // twice.
    ConfirmDialog(show = uiState.value.showDialog, onDismiss = viewModel::toggleFilters, onConfirm = { viewModel.toggleFilters(); submitReport(viewModel, SubmitReport(ArrayList(eventDateFormatted), uiState.value.reportModel.value?.reportTables.orEmpty().flatMap { t -> t.rows.map { it.studentId } })) }, titleText = stringResource(R.string.order_submitted_header), bodyText = stringResource(R.string.report_submit_confirmation), confirmText = stringResource(R.string.yes_submit))
    // The sheet's reason choice goes to ReasonSelectionHandler, which saves against the row
    // selected in the state.
    if (uiState.value.showModal) ReasonListSheet(true, reasonList = uiState.value.reasonList, reportRowItem = uiState.value.selectedReportRowItem, onDismiss = viewModel::toggleSidebar, onSelectReason = ReasonSelectionHandler(viewModel))
}
