/*
 * Fetches an event through eventSender.api.fetchCartDiscount for the current startDate and
 * student, switches studentId and startDate to it, and reloads students with getStudentsList.
 * noPreviousEvent is reset at the start. A missing studentId or startDate clears isCalling and
 * returns.
 */
package app.orders

import kotlinx.coroutines.flow.updateAndGet
import network.ApiResult

internal suspend fun OrderViewModel.previousEvent(){
    uiState.updateAndGet { it.copy(noPreviousEvent = false, isCalling = true, isError = false, apiResponse = null) }
    val sId = uiStateFlow.value.studentId ?: run { uiState.updateAndGet { it.copy(isCalling = false) }; return }
    val startDate = uiStateFlow.value.startDate?.toString() ?: run { uiState.updateAndGet { it.copy(isCalling = false) }; return }

    when (val res = eventSender.api.fetchCartDiscount(startDate, sId)) {
        is ApiResult.Success -> {
            val event = res.data
            event?.let {
                // A null eventDateFormatted sets startDate to null, which makes the next call
                // return early.
                uiState.updateAndGet { current ->
                    current.copy(
                        studentId = it.studentId,
                        startDate = it.eventDateFormatted?.atStartOfDay(),
                        isCalling = false,
                    )
                }
            }
            // Runs whether or not an event came back, before the reload starts.
            uiState.updateAndGet { it.copy(isCalling = false) }
            getStudentsList()
        }
        is ApiResult.Error -> uiState.updateAndGet { it.copy(isCalling = false, isError = true, apiResponse = res.message) }
    }
}
