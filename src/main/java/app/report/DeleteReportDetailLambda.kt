/*
 * Deletes one report detail through the repository API and mirrors the deletion locally. Error
 * fields are cleared first. On success it resets every item tied to that detail and stores a
 * rebuilt report model in uiState. On failure it records the error message instead and leaves the
 * items untouched.
 */
package app.report

import network.ApiResult
import app.report2.ReportModel
import e8.Holder
import kotlinx.coroutines.flow.update

class DeleteReportDetailLambda(
    private val viewModel: InteractiveReportViewModel,
    private val selectedStudentId: Int?,
    private val reportRows: List<ReportModel.ReportTable>,
    private val reportModel: ReportModel?
) {
    suspend operator fun invoke() {
        val api = viewModel.reportRepository.api
        viewModel.uiState.update { it.copy(isError = false, apiResponse = null) }
        // selectedStudentId must be non-null here. The !! throws after the error fields have
        // already been cleared, so no request is sent.
        when (val result = api.deleteProduct(selectedStudentId!!)) {
            is ApiResult.Success -> {
                // Clear every item that was linked to the deleted detail
                reportRows.forEach { table ->
                    table.rows.forEach { row ->
                        row.items.forEach { item ->
                            if (item.distributionReportDetailId == selectedStudentId) {
                                item.isSelected = false
                                item.distributionReportDetailId = null
                                item.selectedReason = null
                                item.reasonNotesString = null
                                item.notes = null
                            }
                        }
                    }
                }
                // If reportModel is null, the state receives Holder(null), which drops the shown
                // report even though the items were reset.
                viewModel.uiState.update {
                    it.copy(
                        reportModel = Holder(
                            reportModel?.let { model ->
                                model.withReportTables(reportRows)
                            }
                        )
                    )
                }
            }

            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(isError = true, apiResponse = result.message ?: "")
                }
            }
        }
    }
}
