/*
 * Holds the agreement screen's UI state in a MutableStateFlow that is exposed read-only as state.
 * Construction launches InitSubscriptionEffect in viewModelScope. toggleAgreement flips the dialog
 * flag, and onSubscribe fetches order status with true and records either success or the error
 * message. mutableState is public and is also written by the onSubscribeWithOrders extension.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import e8.Holder
import network.OrderApi

class SubscriptionAgreementsViewModel(
    val agreementRepository: AgreementRepository,
    val subscriptionService: Holder<OrderApi>,
    val orderRepository: ComponentBuilder
) : ViewModel() {

    /**
     * All writes go through update, which applies each copy atomically against the current value.
     */
    val mutableState = MutableStateFlow(SubscriptionAgreementsUiState())
    val state = mutableState.asStateFlow()

    /**
     * The init block runs after the property initializers above, so mutableState exists when the
     * effect starts.
     */
    init {
        init()
    }

    fun toggleAgreement() {
        mutableState.update {
            it.copy(
                showDialog = !state.value.showDialog,
            )
        }
    }

    private fun init() {
        viewModelScope.launch(block = app.subscription.InitSubscriptionEffect(this))

    }
    private suspend fun InitSubscriptionEffect() {

    }
    fun onSubscribe() {
        viewModelScope.launch {
            // isError is reset before the call, so a retry clears an earlier failure while loading
            // shows.
            mutableState.update { it.copy(isLoading = true, isError = false) }
            when (val result = subscriptionService.value.fetchOrderStatus(true)) {
                is ApiResult.Success -> {
                    mutableState.update {
                        it.copy(
                            onSubscriptionChanged = true,
                            subscriptionWithOrdersDone = true,
                            isLoading = false
                        )
                    }
                }
                is ApiResult.Error -> {
                    mutableState.update {
                        it.copy(
                            onSubscriptionChanged = false,
                            isLoading = false,
                            isError = true,
                            apiMessage = result.message
                        )
                    }
                }
            }
        }
    }
}
