/*
 * Handles a reason picked in the sheet. When a row is selected, it builds a SaveReportDetail from
 * that row, the selected student and the notes, then saves it in the view model's scope. The
 * sidebar is toggled whether or not a row was selected.
 */
package app.report

import app.report2.SaveReportDetail
import app.report2.DistributionSelectedItem as ReasonType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReasonSelectionHandler(private val viewModel: InteractiveReportViewModel) : Function3<Int?, String, ReasonType, Unit> {
    override fun invoke(reasonRejectionId: Int?, notes: String, reasonType: ReasonType) {
        val currentState = viewModel.uiState
        val row = currentState.value.selectedReportRowItem.value
        if (row != null) {
            val reportModel = currentState.value.reportModel.value
            val reportTables = reportModel?.reportTables.orEmpty()
            // A missing selected student id is sent as 0.
            val saveReportDetail = SaveReportDetail(id = row.distributionReportDetailId, studentId = currentState.value.selectedStudentId ?: 0, orderItemId = row.orderItemId, reasonType = reasonType.value, notes = notes)
            viewModel.viewModelScope.launch {
                viewModel.saveReportDetail(saveReportDetail = saveReportDetail, sections = reportTables, success = reasonRejectionId, selectedReason = reasonType, rejectionReason = notes, reportModel = reportModel)
            }
        }
        // This runs as soon as launch returns, so the sidebar toggles without waiting for the save
        // to finish.
        viewModel.toggleSidebar()
    }
}
