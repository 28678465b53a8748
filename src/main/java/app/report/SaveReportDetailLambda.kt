/*
 * Saves one report detail request and, on success, attaches the returned detail to matching items
 * before republishing the report model. Error fields are cleared first, and a failure sets isError
 * and apiResponse while leaving the items untouched. Matching compares studentId with each item's
 * orderItemId across all tables and rows.
 */
package app.report

import network.ApiResult
import app.report2.DistributionSelectedItem
import app.report2.ReportModel
import app.report2.SaveReportDetail
import e8.Holder
import kotlinx.coroutines.flow.update

class SaveReportDetailLambda(
    private val viewModel: InteractiveReportViewModel,
    private val detailRequest: SaveReportDetail,
    private val reportRows: List<ReportModel.ReportTable>,
    private val studentId: Int?,
    private val selectedReason: DistributionSelectedItem?,
    private val remarks: String?,
    private val reportModel: ReportModel?
) {
    suspend operator fun invoke() {
        val api = viewModel.schoolRepository.api

        viewModel.uiState.update {
            it.copy(isError = false, apiResponse = null)
        }

        when (val result = api.fetchProductDetail(detailRequest)) {
            is ApiResult.Success -> {
                val product = result.data
                // Attach the saved detail to the matching items
                reportRows.forEach { table ->
                    table.rows.forEach { row ->
                        row.items.forEach { item ->
                            if (studentId != null && item.orderItemId == studentId) {
                                item.isSelected = true
                                // When the response carries no data, the detail id becomes null
                                // while isSelected is still set, and reasonNotesString falls back
                                // to an empty string.
                                item.distributionReportDetailId = product?.id
                                item.selectedReason = selectedReason
                                item.reasonNotesString =
                                    product?.reasonNotesString ?: ""
                                item.notes = remarks
                            }
                        }
                    }
                }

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
