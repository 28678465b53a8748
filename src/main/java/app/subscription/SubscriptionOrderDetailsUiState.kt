/*
 * Immutable snapshot of the subscription order details screen, replaced through copy by the fetch
 * action. Amounts default to 0.0 and the order to null until a successful load, while the three
 * flags and apiMessage record the load outcome.
 */
package app.subscription

import e8.Holder
import checkout.model.ShoppingCart
import checkout.model.UpcomingSubscriptionOrder

data class SubscriptionOrderDetailsUiState(
    val upcomingOrders: UpcomingSubscriptionOrder? = null,
    val shopingCartList: Holder<List<ShoppingCart>> = Holder(emptyList()),
    val subtotal: Double = 0.0,
    val taxesAndFees: Double = 0.0,
    val total: Double = 0.0,
    val usedCredits: Double = 0.0,
    val usedGiftCard: Double = 0.0,
    val usedCouponCredits: Double = 0.0,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val shouldCloseScreen: Boolean = false,
    val apiMessage: String? = null,
    val pricingInfoMessage: String? = null
)
