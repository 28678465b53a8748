/*
 * Asks the repository for a message to show before the payment date, using the profile id and the
 * selected order's dates and repeat flag. The result is written into the view model's shared
 * uiState so the screen can react. On success the message also goes to the callback; on an error
 * only the state changes.
 */
package app.orders

import app.order2.Order
import network.ApiResult
import kotlinx.coroutines.flow.update

class AlertBeforePaymentDateFetch(
    private val viewModel: OrderViewModel,
    private val profileId: Int,
    private val selectedOrder: Order?,
    private val alertMessageCallback: (String?) -> Unit
) {
    suspend fun fetchAlertsBeforePaymentDate() {
        // Clear any earlier error before asking for the alert
        viewModel.uiState.update { it.copy(isError = false, apiResponse = null) }
        // With no selected order, both dates are sent blank and isRepeating is false.
        val alertResponse = viewModel.lunchRepository.value.buildCartKey(
            schoolProfileId = profileId,
            startDate = selectedOrder?.startDate?.toString() ?: "",
            endDate = selectedOrder?.endDate?.toString() ?: "",
            isRepeating = selectedOrder?.isRepeated == true,
        )
        if (alertResponse is ApiResult.Success) {
            val message = alertResponse.value
            // The payment alert shows only for a non-empty message, but the callback still
            // receives null or empty ones.
            viewModel.uiState.update {
                it.copy(
                    showPaymentAlert = !message.isNullOrEmpty(),
                    apiResponse = message
                )
            }
            alertMessageCallback(message)
        } else if (alertResponse is ApiResult.Error) {
            // The callback is not called here, so callers get no signal on failure.
            viewModel.uiState.update {
                it.copy(isLoading = false, isError = true, apiResponse = alertResponse.message)
            }
        }
    }
}
