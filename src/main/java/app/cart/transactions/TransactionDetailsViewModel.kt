/*
 * The single method runs on viewModelScope and writes the loading flag, then the result or the
 * error, into one state flow that the screen collects.
 */
package app.cart.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import network.OrderApi

/** Loads one transaction's details (GET TransactionDetails) for the transaction details screen. */
class TransactionDetailsViewModel(private val repository: OrderApi) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow(TransactionDetailsUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    fun getTransactionDetails(transactionId: Int, orderId: Int) {
        viewModelScope.launch {
            // isError is cleared here, but an earlier apiMessage stays until a new error replaces
            // it.
            _uiStateFlow.update { it.copy(isLoading = true, isError = false) }
            // On an error the details already loaded are kept. Only a success replaces them.
            when (val result = repository.fetchOrderPage(transactionId, orderId)) {
                is ApiResult.Success -> _uiStateFlow.update { it.copy(isLoading = false, transactionDetails = result.data) }
                is ApiResult.Error -> _uiStateFlow.update { it.copy(isLoading = false, isError = true, apiMessage = result.message) }
            }
        }
    }
}
