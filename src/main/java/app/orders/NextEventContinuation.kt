/*
 * Fetches an event through paymentRepository.api for the current startDate and student, moves
 * studentId and startDate to that event, then reloads students with getStudentsList. noNextEvent
 * is reset at the start. Missing studentId or startDate stops early, clearing only isCalling.
 */
package app.orders

import kotlinx.coroutines.flow.updateAndGet
import network.ApiResult

internal suspend fun OrderViewModel.nextEvent(){
    uiState.updateAndGet { it.copy(noNextEvent = false, isCalling = true, isError = false, apiResponse = null) }
    val sId = uiStateFlow.value.studentId ?: run { uiState.updateAndGet { it.copy(isCalling = false) }; return }
    val startDate = uiStateFlow.value.startDate?.toString() ?: run { uiState.updateAndGet { it.copy(isCalling = false) }; return }

    when (val res = paymentRepository.api.fetchCartTax(startDate, sId)) {
        is ApiResult.Success -> {
            val event = res.data
            event?.let {
                // startDate becomes the start of eventDateFormatted's day; a null date clears
                // startDate, so the next call returns early.
                uiState.updateAndGet { current ->
                    current.copy(
                        studentId = it.studentId,
                        startDate = it.eventDateFormatted?.atStartOfDay(),
                        isCalling = false,
                    )
                }
            }
            // isCalling is cleared even when data is null.
            uiState.updateAndGet { it.copy(isCalling = false) }
            getStudentsList()
        }
        is ApiResult.Error -> uiState.updateAndGet { it.copy(isCalling = false, isError = true, apiResponse = res.message) }
    }
}
