/*
 * Sends a save-report request and, on success, updates the requesting student's row in the report
 * currently held in uiState. Unlike the detail lambdas, it reads the model from uiStateFlow
 * instead of taking rows as arguments. It therefore works on whatever model is shown when the
 * response arrives.
 */
package app.report

import network.ApiResult
import app.report2.ReportModel
import app.report2.SaveReport
import e8.Holder
import kotlinx.coroutines.flow.update

class SaveReportLambda(
    private val viewModel: InteractiveReportViewModel,
    private val reportRequest: SaveReport
) {
    suspend operator fun invoke() {
        val api = viewModel.gradeRepository.repository

        viewModel.uiState.update {
            it.copy(isError = false, apiResponse = null)
        }

        when (val result = api.updateProduct(reportRequest)) {
            is ApiResult.Success -> {
                val currentModel = viewModel.uiStateFlow.value.reportModel.value
                // With no current model, the row list is empty, nothing is marked, and reportModel
                // is stored as Holder(null).
                val reportRows = currentModel?.reportTables.orEmpty()

                // Mark the student's row; a successful row drops its item selections
                reportRows.forEach { table ->
                    table.rows.forEach { row ->
                        if (row.studentId == reportRequest.studentId) {
                            row.isSuccess = reportRequest.isSuccess
                            // For a request with studentId 7 and isSuccess true, row 7 is marked
                            // successful and all its item selections are cleared. With isSuccess
                            // false, the row is flagged false and its items keep their details.
                            if (reportRequest.isSuccess) {
                                row.items.forEach { item ->
                                    item.isSelected = false
                                    item.distributionReportDetailId = null
                                    item.selectedReason = null
                                    item.reasonNotesString = null
                                    item.notes = null
                                }
                            }
                        }
                    }
                }

                viewModel.uiState.update {
                    it.copy(
                        reportModel = Holder(
                            currentModel?.let { model ->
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
