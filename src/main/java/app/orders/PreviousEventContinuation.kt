package app.orders

import kotlinx.coroutines.flow.updateAndGet
import network.ApiResult

private suspend fun OrderViewModel.previousEvent(){
    MutableUiState.updateAndGet { it.copy(noPreviousEvent = false, isCalling = true, isError = false, errorMessage = null) }
    val sId = uiStateFlow.value.studentId ?: run { MutableUiState.updateAndGet { it.copy(isCalling = false) }; return }
    val startDate = uiStateFlow.value.startDate?.toString() ?: run { MutableUiState.updateAndGet { it.copy(isCalling = false) }; return }

    // Unlike the order calls, any error here sets isError, including 404.
    when (val res = eventSender.api.fetchCartDiscount(startDate, sId)) {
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
            // This runs even when the result is null, so isCalling is cleared and students reload
            // with the unchanged studentId and startDate.
            MutableUiState.updateAndGet { it.copy(isCalling = false) }
            loadStudents()
        }
        is ApiResult.Error -> MutableUiState.updateAndGet { it.copy(isCalling = false, isError = true, errorMessage = res.message) }
    }
}
