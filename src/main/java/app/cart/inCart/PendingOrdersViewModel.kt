package app.cart.inCart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.OrderRepository
import network.OrderApi
import e8.Holder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import app.domain.StudentData
import kotlinx.coroutines.Job

@HiltViewModel
class PendingOrdersViewModel @Inject constructor(
    private val repository: OrderRepository
) : ViewModel() {

    val _uiState = MutableStateFlow(PendingOrdersUiState())
    val uiState: StateFlow<PendingOrdersUiState> = _uiState.asStateFlow()

    private var fetchJob: Job? = null

    fun getPendingOrders(id: Int, orderIds: List<Int>) {
        // Clears any earlier error and marks loading before the request starts.
        _uiState.update { it.copy(isError = false, isLoading = true) }

        // Each call cancels the previous fetch, so only the latest period writes the orders.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val result = (repository.api as OrderApi).fetchOrderItems(id)
            if (result is ApiResult.Success) {
                val orders = result.data
                if (orders != null) {
                    // An empty orderIds keeps the current selection instead of replacing it.
                    val selected = if (orderIds.isNotEmpty()) {
                        val allItems = ArrayList<StudentData>()
                        for (order in orders) {
                            allItems.addAll(order.students)
                        }
                        // Preselect the items that belong to one of the requested orders
                        Holder(allItems.filter { item -> item.orderIds.any { orderIds.contains(it) } })
                    } else {
                        // Reads the selection as it stands when the result arrives, not when the
                        // request started.
                        // Orders no longer listed (deleted, or of another period) leave it.
                        Holder(uiState.value.selectedOrders.value.filter { item -> orders.any { item in it.students } })
                    }
                    // Orders and selection are replaced in one update, so the UI never sees one
                    // without the other.
                    _uiState.update {
                        it.copy(isLoading = false, pendingOrders = Holder(orders), selectedOrders = selected)
                    }
                } else {
                    _uiState.update { it.copy(isLoading = false) }
                }
            } else if (result is ApiResult.Error) {
                val message = result.message
                // On error, the previous orders and selection stay as they were.
                _uiState.update { it.copy(errorMessage = message, isError = true, isLoading = false) }
            }
        }
    }

    /** Selects or unselects one student's orders of a day. */
    fun onSelectOrder(item: StudentData) {
        _uiState.update {
            val selected = it.selectedOrders.value
            it.copy(selectedOrders = Holder(if (item in selected) selected - item else selected + item))
        }
    }

    /** Selects every listed order, or none when some are selected already. */
    fun onSelectAllOrders() {
        _uiState.update {
            it.copy(selectedOrders = Holder(if (it.selectedOrders.value.isEmpty()) it.allOrderItems else emptyList()))
        }
    }
}
