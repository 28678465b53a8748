/*
 * Reacts to an item of one student row. True toggles the sidebar and stores the item and student
 * as the selection that the reason sheet reads. False deletes the item's saved detail in the view
 * model scope.
 */
package app.report

import androidx.lifecycle.viewModelScope
import e8.Holder
import app.report2.ReportModel.ReportRowItem
import app.report2.ReportModel.ReportTableRow as StudentReportRow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportRowHandler(private val viewModel: InteractiveReportViewModel, private val reportRow: StudentReportRow) : Function2<Boolean, ReportRowItem, Unit> {
    override fun invoke(isCheckBoxClick: Boolean, row: ReportRowItem) {
        if (isCheckBoxClick) {
            viewModel.toggleSidebar()
            val studentId = reportRow.studentId
            // update replaces the state atomically, so the copy keeps every other field of the
            // latest state.
            viewModel.uiState.update {
                it.copy(
                    selectedReportRowItem = Holder(row), selectedStudentId = studentId
                )
            }
        } else {
            val distributionReportDetailId = row.distributionReportDetailId
            // Rows without a saved detail have nothing to delete
            if (distributionReportDetailId != null) {
                val currentState = viewModel.uiState.value
                val reportModel = currentState.reportModel.value
                val sections = reportModel?.reportTables.orEmpty()
                // The sections and model are read before launching and passed with the id, so the
                // delete works on the model as it was at the time of the click.
                viewModel.viewModelScope.launch {
                    viewModel.deleteReportDetail(distributionReportDetailId, sections, reportModel)
                }
            }
        }
    }
}
