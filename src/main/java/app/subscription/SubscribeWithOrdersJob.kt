/*
 * Clears existing orders and then subscribes. It sets loading and calls clearOrders. On success it
 * records the API message and marks subscriptionWithOrdersDone before calling onSubscribe. On
 * error it stores the error message and does not subscribe.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

fun SubscriptionAgreementsViewModel.onSubscribeWithOrders() {
    viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true, isError = false) }
        when (val result = agreementRepository.orderApi.clearOrders()) {
            is ApiResult.Success -> {
                mutableState.update {
                    it.copy(
                        subscriptionWithOrdersDone = true,
                        isLoading = false,
                        apiMessage = result.data?.message
                    )
                }
                // onSubscribe launches its own coroutine and sets loading again, so it starts only
                // after clearOrders has succeeded.
                onSubscribe()
            }
            is ApiResult.Error -> {
                mutableState.update {
                    it.copy(
                        subscriptionWithOrdersDone = false,
                        isLoading = false,
                        isError = true,
                        apiMessage = result.message
                    )
                }
            }
        }
    }
}
