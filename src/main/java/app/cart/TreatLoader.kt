/*
 * Marks loading, fetches available credits and the school list, and stores them in state or
 * records the error message.
 */
package app.cart

import network.ApiResult
import e8.Holder
import kotlinx.coroutines.flow.update
import network.OrderApi

suspend fun TreatLoader(viewModel: TreatLunchViewModel2) {
  viewModel.mutableState.update { it.copy(isLoading = true, isError = false) }
  when (val result = (viewModel.checkoutRepo.orderApi as OrderApi).fetchLatestOrder()) {
    is ApiResult.Success -> {
      val data = result.data
      viewModel.mutableState.update {
        it.copy(
          availableCredits = data?.availableCredits ?: 0.0,
          organisationList = Holder(data?.schools ?: emptyList()),
          isLoading = false
        )
      }
    }

    is ApiResult.Error -> viewModel.mutableState.update {
      it.copy(
        isLoading = false,
        isError = true,
        apiMessage = result.message
      )
    }

    else -> {}
  }
}
