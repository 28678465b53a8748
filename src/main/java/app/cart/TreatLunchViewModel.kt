/*
 * Loads treat order types from OrderApi into a single StateFlow of TreatLunchUiState that the UI
 * observes read-only. getTreatsList launches in viewModelScope, marks loading, then replaces the
 * state with either the fetched list or an error flag and message.
 */
package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.OrderApi
import network.ApiResult
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TreatLunchViewModel(
    private val repository: OrderApi,
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow(TreatLunchUiState())
    val uiStateFlow: StateFlow<TreatLunchUiState> = _uiStateFlow.asStateFlow()

    fun getTreatsList() {
        viewModelScope.launch {
            // Clearing isError first means a retry hides the previous failure while the request
            // runs; apiMessage is kept.
            _uiStateFlow.update {
                it.copy(
                    isLoading = true,
                    isError = false,
                )
            }

            when (val result = repository.fetchOrderTypes()) {
                is ApiResult.Success -> {
                    _uiStateFlow.update {
                        it.copy(
                            isLoading = false,
                            treatsList = Holder(result.data?.toList() ?: emptyList())
                        )
                    }
                }

                is ApiResult.Error -> {
                    _uiStateFlow.update {
                        it.copy(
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
