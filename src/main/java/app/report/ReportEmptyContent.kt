/*
 * Draws the bottom empty-state block: a divider and a no-students message whose action button
 * calls toggleFilters.
 */
package app.report

import app.R
import app.ui.components.EmptyStateMessage
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
fun ReportEmptyContent(uiState: State<InteractiveReportUiState>, viewModel: InteractiveReportViewModel) {
    // This is recomputed only when the reportModel holder changes. A null model or tables list
    // gives null rather than false, and null also shows the message.
    val hasSubmittedRows = remember(uiState.value.reportModel) { uiState.value.reportModel.value?.reportTables?.flatMap { it.rows }?.any { it.isSubmitted } }
    // Shown unless at least one row has already been submitted
    if (hasSubmittedRows != true) {
        Divider()
        EmptyStateMessage(isLoading = false, onActionClick = viewModel::toggleFilters, message = R.string.no_students_found, isActionButton = true)
    }
}
