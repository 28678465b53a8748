/*
 * Loads the reason list from the user session API into uiState.reasonList. Error fields are
 * cleared first, and on failure isError and apiResponse are set.
 */
package app.report

import network.ApiResult
import e8.Holder
import kotlinx.coroutines.flow.update

class GetCreditReasonListLambda(
    private val viewModel: InteractiveReportViewModel
) {
    suspend operator fun invoke() {
        val api = viewModel.userSession.api
        viewModel.uiState.update { it.copy(isError = false, apiResponse = null) }
        when (val result = api.fetchFeaturedProducts()) {
            is ApiResult.Success -> {
                // A success with null data leaves reasonList unchanged, so the previous list stays
                // in place.
                result.data?.let {
                    viewModel.uiState.update { current ->
                        current.copy(reasonList = Holder(it))
                    }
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
