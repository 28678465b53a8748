/*
 * Holds the transactions screen state and loads it from the order API by day offset.
 * getTransactions first marks the state as loading. On success it replaces the list; on error it
 * sets the error flag and message. The flow is public so the screen can reset it or clear an error
 * after showing it.
 */
package app.cart.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.OrderApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import repository.RemoteRepository
import e8.Holder

@HiltViewModel
class TransactionsViewModel @Inject constructor(
    private val repository: RemoteRepository
) : ViewModel() {

    val uiStateFlow = MutableStateFlow(TransactionsUiState())
    val uiState = uiStateFlow.asStateFlow()

    private var fetchJob: Job? = null

    fun getTransactions(dayOffset: Int) {
        // Each call cancels the previous fetch, so only the latest one writes the final state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // isError is cleared here, so an error from an earlier request does not carry over
            // into the new load.
            uiStateFlow.update { it.copy(isLoading = true, isError = false) }
            val orderApi = repository.api as OrderApi
            when (val result = orderApi.fetchOrderByDay(dayOffset)) {
                is ApiResult.Success -> {
                    val response = result.data
                    uiStateFlow.update { it.copy(
                        transactions = Holder(response ?: emptyList()),
                        isLoading = false) }
                }
                is ApiResult.Error -> {
                    // transactions are left as they were, so the previous list stays on screen
                    // behind the error message.
                    uiStateFlow.update { it.copy(
                        isLoading = false, isError = true, apiMessage = result.message) }
                }
            }
        }
    }
}
