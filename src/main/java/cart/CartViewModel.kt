/*
 * Holds the cart screen's state in one StateFlow and fills it from several repositories. On
 * creation it loads three period lists concurrently, waits for all of them, and then sets
 * shouldRefreshTab so the screen reloads its current tab. A separate coroutine runs
 * accountInfoCoroutine without waiting for those lists. Each load writes either its own list and
 * selected period, or errorMessage with isError. The public methods change the same state for tab
 * choice, the period sheet, the refresh flag, error clearing and card loading, all through update
 * so that concurrent writes apply to the latest value.
 */
package cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.CardRepository
import app.data.OrdersRepository
import app.measurement.PaidOrdersRepository
import app.measurement.ProfileRepository
import app.transactions.TransactionsRepository
import app.domain.ReducedSelectedListItem
import e8.Holder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import network.ApiResult

class CartViewModel(
    internal val ordersRepository: ProfileRepository,
    private val cardRepository: CardRepository,
    private val pendingOrdersRepository: OrdersRepository,
    private val paidOrdersRepository: PaidOrdersRepository,
    private val transactionsRepository: TransactionsRepository
): ViewModel() {
    /**
     * Internal, so code in the same module can read or write it directly, while the screen
     * collects the read-only uiState.
     */
    internal val mutableUiState = MutableStateFlow(CartUiState())
    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each getter launches its own child coroutine and returns its Job, so the three
            // fetches run at once and joinAll resumes only after all three have ended, whether in
            // Success or Error.
            listOf(
                getPendingOrderPeriodList(),
                getPaidOrdersPeriodsList(),
                getTransactionsPeriodsList()
            ).joinAll()

            // The flag is set only after every list has been written, so a tab refresh triggered
            // by it finds the periods already in state.
            mutableUiState.update { currentState ->
                currentState.copy(
                    shouldRefreshTab = true
                )
            }
        }

        // A separate launch keeps the account info from waiting behind the period lists.
        viewModelScope.launch {
            accountInfoCoroutine()
        }
    }

    private fun getPendingOrderPeriodList(): Job = viewModelScope.launch {
        // On Error only errorMessage and isError change; if several loads fail, the message from
        // the last update to run remains, since all loads share these two fields.
        when (val result =
            pendingOrdersRepository.api.fetchOrderLog()
        ) {
            is ApiResult.Success -> {
                val periods = result.data
                // Null data changes nothing: no list, no selection and no error flag are written.
                if (periods != null) {
                    // Current period, else the first period
                    val selectedPeriod = periods.firstOrNull { it.isSelected }
                        ?: periods.firstOrNull()
                    // update retries on contention, so concurrent loads writing different fields
                    // do not overwrite each other. An empty list leaves no period selected.
                    mutableUiState.update { currentState ->
                        currentState.copy(
                            selectedPendingOrdersPeriod = selectedPeriod,
                            pendingOrdersPeriodsList = Holder(periods)
                        )
                    }
                }
            }
            is ApiResult.Error ->
                mutableUiState.update { currentState ->
                    currentState.copy(
                        errorMessage = result.message,
                        isError = true
                    )
                }
        }
    }

    private fun getPaidOrdersPeriodsList(): Job = viewModelScope.launch {
        when (val result =
            paidOrdersRepository.api.fetchOrderQueue()
        ) {
            is ApiResult.Success -> {
                val periods = result.data
                if (periods != null) {
                    // Current period, else the first period
                    val selectedPeriod = periods.firstOrNull { it.isSelected }
                        ?: periods.firstOrNull()
                    mutableUiState.update { currentState ->
                        currentState.copy(
                            selectedPaidOrdersPeriod = selectedPeriod,
                            paidOrdersPeriodsList = Holder(periods)
                        )
                    }
                }
            }
            is ApiResult.Error ->
                mutableUiState.update { currentState ->
                    currentState.copy(
                        errorMessage = result.message,
                        isError = true
                    )
                }
        }
    }

    private fun getTransactionsPeriodsList(): Job = viewModelScope.launch {
        // This result fills the transactions fields, in the same way as the pending orders load.
        when (val result =
            transactionsRepository.api.fetchPendingOrders()
        ) {
            is ApiResult.Success -> {
                val periods = result.data
                if (periods != null) {
                    // Current period, else the first period
                    val selectedPeriod = periods.firstOrNull { it.isSelected }
                        ?: periods.firstOrNull()
                    mutableUiState.update { currentState ->
                        currentState.copy(
                            selectedTransactionsPeriod = selectedPeriod,
                            transactionsPeriodsList = Holder(periods)
                        )
                    }
                }
            }
            is ApiResult.Error ->
                mutableUiState.update { currentState ->
                    currentState.copy(
                        errorMessage = result.message,
                        isError = true
                    )
                }
        }
    }

    /**
     * Its result is written to defaultCard as it comes back, with no null check here, and the
     * function returns before the fetch finishes.
     */
    fun getDefaultCard() {
        viewModelScope.launch {
            when (val result =
                cardRepository.api.fetchMenuPrices()
            ) {
                is ApiResult.Success ->
                    mutableUiState.update { currentState ->
                        currentState.copy(
                            defaultCard = result.data
                        )
                    }
                is ApiResult.Error ->
                    mutableUiState.update { currentState ->
                        currentState.copy(
                            errorMessage = result.message,
                            isError = true
                        )
                    }
            }
        }
    }

    /**
     * Clears only shouldRefreshTab, which init, setLoading, selectTab and onPeriodSelected set to
     * true, and leaves every other field as it is.
     */
    fun resetState() {
        mutableUiState.update { currentState ->
            currentState.copy(
                shouldRefreshTab = false
            )
        }
    }

    /**
     * Calling it twice returns showModal to its starting value, while onPeriodSelected closes the
     * sheet directly.
     */
    fun toggleFlag() {
        mutableUiState.update { currentState ->
            currentState.copy(
                showModal = !currentState.showModal
            )
        }
    }

    /**
     * Only sets shouldRefreshTab to true and touches no other field, so it gives the same signal
     * as selectTab without changing the tab.
     */
    fun setLoading() {
        mutableUiState.update { currentState ->
            currentState.copy(
                shouldRefreshTab = true,
            )
        }
    }

    fun selectTab(tab: CartTab) {
        // The tab and the refresh flag change in one update, so a collector never sees the new tab
        // without the refresh request.
        mutableUiState.update { currentState ->
            currentState.copy(
                shouldRefreshTab = true,
                selectedCartTab = tab
            )
        }
    }

    fun clearError() {
        // Both error fields are reset together so that isError and errorMessage stay consistent.
        mutableUiState.update { it.copy(isError = false, errorMessage = null) }
    }

    /** Keeps the period chosen in the sheet for the current tab, closes the sheet and refreshes the tab. */
    fun onPeriodSelected(period: ReducedSelectedListItem) {
        mutableUiState.update {
            // Any tab other than PAID or CREDITS writes the pending orders period; for example, on
            // CREDITS the chosen item becomes selectedTransactionsPeriod and the other two periods
            // stay unchanged.
            when (it.selectedCartTab) {
                CartTab.PAID -> it.copy(selectedPaidOrdersPeriod = period, showModal = false, shouldRefreshTab = true)
                CartTab.CREDITS -> it.copy(selectedTransactionsPeriod = period, showModal = false, shouldRefreshTab = true)
                else -> it.copy(selectedPendingOrdersPeriod = period, showModal = false, shouldRefreshTab = true)
            }
        }
    }

    /** What the checkout pays with: the credits and the default card. */
    fun loadCart() {
        // getDefaultCard launches its own coroutine, so the card and account loads run
        // concurrently and loadCart returns before either finishes.
        getDefaultCard()
        viewModelScope.launch { accountInfoCoroutine() }
    }
}
