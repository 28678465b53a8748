/*
 * Marks loading, fetches students matching the query for the current school, then stores the list
 * or the error message in state.
 */
package app.cart

import network.ApiResult
import e8.Holder
import kotlinx.coroutines.flow.update
import network.OrderApi

// Load the students list for the query within the current school
  suspend fun StudentsListLoader(viewModel: TreatLunchViewModel2, studentQuery: String) {
    viewModel.mutableState.update { it.copy(isLoading = true, isError = false) }
    // schoolId!! throws if no school is set yet, so a school must be chosen first.
    val result = (viewModel.resourceProvider.orderApi as OrderApi).fetchOrderDetails(studentQuery, viewModel.state.value.schoolId!!)
    // Results other than Success or Error leave isLoading true.
    when (result) {
      is ApiResult.Success -> viewModel.mutableState.update {
        it.copy(
          studentsList = Holder(result.data?.toList() ?: emptyList()), isLoading = false
        )
      }

      is ApiResult.Error -> viewModel.mutableState.update {
        it.copy(
          isLoading = false, isError = true, apiMessage = result.message
        )
      }

      else -> {}
    }
  }
