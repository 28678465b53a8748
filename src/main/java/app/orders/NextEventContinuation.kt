package app.orders

import kotlinx.coroutines.flow.updateAndGet
import network.ApiResult

private suspend fun OrderViewModel.nextEvent(){
    MutableUiState.updateAndGet { it.copy(noNextEvent = false, isCalling = true, isError = false, errorMessage = null) }
    val sId = uiStateFlow.value.studentId ?: run { MutableUiState.updateAndGet { it.copy(isCalling = false) }; return }
    val startDate = uiStateFlow.value.startDate?.toString() ?: run { MutableUiState.updateAndGet { it.copy(isCalling = false) }; return }

    when (val res = paymentRepository.api.fetchCartTax(startDate, sId)) {
        is ApiResult.Success -> {
            val event = res.data
            event?.let {
                MutableUiState.updateAndGet { current ->
                    current.copy(
                        studentId = it.studentId,
                        startDate = it.eventDateFormatted?.atStartOfDay(),
                        isCalling = false,
                    )
                }
            }
            // This clears isCalling even when the result is null. loadStudents then runs with
            // whatever studentId and startDate remain.
            MutableUiState.updateAndGet { it.copy(isCalling = false) }
            loadStudents()
        }
        is ApiResult.Error -> MutableUiState.updateAndGet { it.copy(isCalling = false, isError = true, errorMessage = res.message) }
    }
}
