/*
 * Loads a list of schools as soon as it is created, selects the first and then loads that school's
 * deliveries; choosing another school later repeats only the second step. All state lives in
 * uiStateFlow, exposed read-only as uiState, and each step changes it through update.
 * loadDeliveries serves both paths and drops a result whose school is no longer selected.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.report2.DistributionSelectedItem
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import network.ProductApi

/**
 * Reports list of an organisation: its related schools and the chosen school's upcoming
 * deliveries.
 */
class DistributionReportViewModel(private val repository: ProductApi) : ViewModel() {
    val uiStateFlow = MutableStateFlow(DistributionReportUiState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }
            when (val result = repository.fetchProducts()) {
                is ApiResult.Success -> {
                    // A null list counts as empty, so the screen shows no schools, selectedOrg
                    // becomes null and no deliveries are requested.
                    val schools = result.data ?: emptyList()
                    uiStateFlow.update { it.copy(isLoading = false, schoolList = Holder(schools), selectedOrg = schools.firstOrNull()) }
                    schools.firstOrNull()?.let { loadDeliveries(it) }
                }
                is ApiResult.Error -> uiStateFlow.update { it.copy(isLoading = false, isError = true, apiResponse = result.message) }
            }
        }
    }

    fun showModal() {
        uiStateFlow.update { it.copy(showModal = !it.showModal) }
    }

    fun onOrganisationSelection(item: DistributionSelectedItem) {
        uiStateFlow.update { it.copy(selectedOrg = item, showModal = false) }
        viewModelScope.launch { loadDeliveries(item) }
    }

    private suspend fun loadDeliveries(school: DistributionSelectedItem) {
        uiStateFlow.update { it.copy(isLoading = true) }
        val result = repository.fetchProductImages(school.value)
        // If school B is picked while A's request runs, A's result arrives with selectedOrg
        // already B and is dropped here; B's own call clears isLoading.
        if (uiStateFlow.value.selectedOrg != school) return
        when (result) {
            is ApiResult.Success -> uiStateFlow.update { it.copy(isLoading = false, upcomingDeliveries = result.data ?: emptyList()) }
            is ApiResult.Error -> uiStateFlow.update { it.copy(isLoading = false, isError = true, apiResponse = result.message) }
        }
    }
}
