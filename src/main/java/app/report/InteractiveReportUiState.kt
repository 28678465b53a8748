/*
 * Holds the screen state that the report lambdas share. Each lambda replaces it through copy
 * inside uiState.update, changing only the fields it names, and resets isError and apiResponse
 * before its request.
 */
package app.report

import app.report2.DistributionSelectedItem
import app.report2.ReportModel
import e8.Holder

data class InteractiveReportUiState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val apiResponse: String? = null,
    val showModal: Boolean = false,
    val showDialog: Boolean = false,
    val incompleteReportMessage: String? = null,
    val selectedReportRowItem: Holder<ReportModel.ReportRowItem?> = Holder(null),
    val selectedStudentId: Int? = null,
    val reportModel: Holder<ReportModel?> = Holder(null),
    val reasonList: Holder<List<DistributionSelectedItem>> = Holder(emptyList()),
)
