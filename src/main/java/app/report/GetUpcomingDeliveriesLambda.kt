/*
 * Fetches a report model for the given studentIds through the analytics API and stores it in
 * uiState. isLoading is raised before the call and lowered when an error or a model arrives.
 */
package app.report

import network.ApiResult
import e8.Holder
import kotlinx.coroutines.flow.update

class GetUpcomingDeliveriesLambda(
    private val viewModel: InteractiveReportViewModel,
    private val studentIds: ArrayList<Int>
) {
    suspend operator fun invoke() {
        val api = viewModel.analytics.api

        viewModel.uiState.update {
            it.copy(isLoading = true, isError = false, apiResponse = null)
        }

        when (val result = api.importProducts(studentIds)) {
            is ApiResult.Success -> {
                result.data?.let {
                    // isLoading and reportModel change in one update, so observers never see the
                    // new model while loading is still shown.
                    viewModel.uiState.update { current ->
                        current.copy(
                            isLoading = false,
                            reportModel = Holder(it)
                        )
                    }
                }
            }

            is ApiResult.Error -> {
                viewModel.uiState.update {
                    it.copy(isLoading = false, isError = true, apiResponse = result.message ?: "")
                }
            }
        }
    }
}
