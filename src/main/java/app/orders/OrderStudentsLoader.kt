/*
 * Loads the student list for the stored start date and writes the result into the view model's
 * state. It first clears the list and the error fields and marks loading, then calls
 * fetchCartItems. On success it picks the remembered student and continues with loadLessons; on an
 * error it records the message.
 */
package app.orders

import network.ApiResult
import kotlinx.coroutines.flow.update

class OrderStudentsLoader(private val viewModel: OrderViewModel) {
    suspend fun run() {
        viewModel.uiState.update {
            it.copy(
                studentList = emptyList(),
                isLoading = true,
                isError = false,
                apiResponse = null
            )
        }

        val tempStartDate = viewModel.uiStateFlow.value.startDate?.toString()

        // Without a start date nothing is fetched, and only the loading flag is cleared.
        if (tempStartDate != null) {
            when (val result = viewModel.orderApi.service.fetchCartItems(tempStartDate)) {
                is ApiResult.Success -> {
                    // A null payload becomes an empty student list.
                    val items = result.data
                    viewModel.uiState.update {
                        it.copy(
                            studentList = items ?: emptyList(),
                            selectedStudent = items?.firstOrNull { s ->
                                s.value == viewModel.uiStateFlow.value.studentId
                            },
                            orders = emptyList(),
                            isLoading = false
                        )
                    }

                    // Called only after the list and the selected student are in state, because it
                    // builds the stores from selectedStudent.
                    viewModel.loadLessons()
                }
                is ApiResult.Error -> {
                    // Any other result type falls through without changes, so the flags set at the
                    // start stay as they are.
                    viewModel.uiState.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            apiResponse = result.message
                        )
                    }
                }
                else -> {}
            }
        } else {
            viewModel.uiState.update { it.copy(isLoading = false) }
        }
    }
}
