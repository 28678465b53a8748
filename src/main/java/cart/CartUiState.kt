/*
 * Holds the cart screen's immutable state, which changes by copying, with its own selected period
 * and period list for each order kind, plus loading, error, card and credit fields.
 */
package cart

import app.domain.ReducedSelectedListItem as OrdersPeriod
import e8.Holder
import app.checkout.model.CardInfo

data class CartUiState(
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val shouldRefreshTab: Boolean = false,
    val shouldClearSelectedOrders: Boolean = false,
    val selectedCartTab: CartTab = CartTab.InCart,
    val selectedPendingOrdersPeriod: OrdersPeriod? = null,
    val selectedPaidOrdersPeriod: OrdersPeriod? = null,
    val selectedTransactionsPeriod: OrdersPeriod? = null,
    val defaultCard: CardInfo? = null,
    val availableCredits: Double = 0.0,
    val pendingOrdersPeriodsList: Holder<List<OrdersPeriod>> = Holder(emptyList()),
    val paidOrdersPeriodsList: Holder<List<OrdersPeriod>> = Holder(emptyList()),
    val transactionsPeriodsList: Holder<List<OrdersPeriod>> = Holder(emptyList()),
    val showModal: Boolean = false,
) {
    /**
     * Chosen by ordinal: 1 gives the paid period, 2 the transactions period, and any other tab,
     * including 0, the pending period.
     */
    val selectedPeriod: OrdersPeriod?
        get() = when (selectedCartTab.ordinal) {
            1 -> selectedPaidOrdersPeriod
            2 -> selectedTransactionsPeriod
            else -> selectedPendingOrdersPeriod
        }

    /**
     * Set once at construction from selectedCartTab, so every copy() computes it again.
     */
    val isNotGiftTab: Boolean = selectedCartTab != CartTab.GIFTCARD
}
