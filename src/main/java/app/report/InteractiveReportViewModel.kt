/*
 * Holds the interactive report screen's state in one MutableStateFlow and turns each user action
 * into a state toggle or a coroutine in viewModelScope. Loading, saving and deleting are handed to
 * objects that are built with this view model and invoked right away. The scope cancels these
 * coroutines when the view model is cleared. Dialog and sidebar visibility flip synchronously.
 * Every other action returns at once and changes state later, from inside its coroutine.
 */
package app.report

import session.UserSession
import app.zip.GetCardRepositoryHolder
import provider.ProviderWrapper
import provider.ValueProvider
import usecase.SubmitReportUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ProductApi
import app.report2.DistributionSelectedItem
import app.report2.ReportModel
import app.report2.SaveReportDetail
import app.report2.SaveReport

class InteractiveReportViewModel(
    val reportRepository: ValueProvider,
    val userSession: UserSession,
    val analytics: Analytics,
    val schoolRepository:  ProviderWrapper,
    val gradeRepository: GetCardRepositoryHolder<ProductApi>,
    val submitReportUseCase: SubmitReportUseCase
) : ViewModel() {
    /**
     * This flow is public because the effect and submit functions in this package call update on
     * it directly. uiStateFlow exposes the same state read-only.
     */
    val uiState = MutableStateFlow(InteractiveReportUiState())
    val uiStateFlow = uiState.asStateFlow()
    init {
        // Starts GetCreditReasonListLambda when the view model is created, before any screen call.
        viewModelScope.launch { GetCreditReasonListLambda(this@InteractiveReportViewModel)() }
    }
    fun toggleFilters() {
        // update applies the copy atomically, so quick repeated toggles each flip the flag.
        uiState.update { it.copy(showDialog = !it.showDialog) }
    }
    fun toggleSidebar() {
        uiState.update { it.copy(showModal = !it.showModal) }
    }
    fun reload(eventIds: List<Int>) {
        // The ids are copied into a new ArrayList, so any List implementation is accepted and the
        // caller's list is not shared.
        viewModelScope.launch { GetUpcomingDeliveriesLambda(this@InteractiveReportViewModel, ArrayList(eventIds))() }
    }
    fun saveReport(saveReport: SaveReport) {
        viewModelScope.launch { SaveReportLambda(this@InteractiveReportViewModel, saveReport)() }
    }
    fun resetState() {
        // Clears only the result flags and the message; loading and every other field keep their
        // values.
        uiState.update { it.copy(isSuccess = false, isError = false, apiResponse = null) }
    }
    fun saveReportDetail(
        saveReportDetail: SaveReportDetail,
        sections: List<ReportModel.ReportTable>,
        success: Int?,
        selectedReason: DistributionSelectedItem?,
        rejectionReason: String?,
        reportModel: ReportModel?,
    ) {
        viewModelScope.launch {
            SaveReportDetailLambda(this@InteractiveReportViewModel, saveReportDetail, sections, success, selectedReason, rejectionReason, reportModel)()
        }
    }
    fun deleteReportDetail(detailId: Int?, sections: List<ReportModel.ReportTable>, reportModel: ReportModel?) {
        viewModelScope.launch { DeleteReportDetailLambda(this@InteractiveReportViewModel, detailId, sections, reportModel)() }
    }
}
