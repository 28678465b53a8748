/*
 * Submits a report in the view model's scope and mirrors the call's progress in uiState. First it
 * sets loading and clears any old error and message. Then the ApiResult branch decides the final
 * state.
 */
package app.report

import network.ApiResult
import app.report2.SubmitReport
import network.ProductApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun submitReport(
    viewModel: InteractiveReportViewModel,
    submitRequest: SubmitReport,
) = viewModel.viewModelScope.launch {
    // isSuccess is not cleared here, so an earlier true stays until a result arrives or resetState
    // runs.
    viewModel.uiState.update {
        it.copy(
            isLoading = true,
            isError = false,
            apiResponse = null
        )
    }
    // The use case's api is cast to ProductApi; any other implementation throws ClassCastException
    // inside the launched coroutine.
    when (val response = (viewModel.submitReportUseCase.api as ProductApi).addProduct(submitRequest)) {
        is ApiResult.Error -> {
            viewModel.uiState.update {
                // A null error message becomes an empty string, so the error branch always leaves
                // a non-null apiResponse.
                it.copy(
                    isLoading = false,
                    isError = true,
                    apiResponse = response.message ?: ""
                )
            }
        }
        is ApiResult.Success -> {
            // If the data is null, loading ends with no response message.
            response.data?.let { data ->
                viewModel.uiState.update {
                    // Only this branch carries the server's message into apiResponse.
                    it.copy(
                        isLoading = false,
                        isSuccess = true,
                        apiResponse = data.message
                    )
                }
            } ?: viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    isSuccess = true
                )
            }
        }
    }
}
