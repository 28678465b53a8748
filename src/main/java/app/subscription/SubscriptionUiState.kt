/*
 * Immutable state for the subscription screen; as a data class it provides copy and value
 * equality, and its defaults describe an idle, empty state with no card, coupon or selected
 * period.
 */
package app.subscription

import app.checkout.model.CardInfo
import checkout.model.SubscriptionGiftCards
import checkout.model.SubscriptionOrder
import e8.Holder
import app.domain.ReducedSelectedListItem

/**
 * hasSubscribedOrders is the only nullable Boolean and defaults to null rather than false, while
 * both Holder lists start as empty lists, not null.
 */
data class SubscriptionUiState(
    val changeSubscription: Boolean = false,
    val showModal: Boolean = false,
    val showDialog: Boolean = false,
    val defaultCard: CardInfo? = null,
    val giftCards: SubscriptionGiftCards? = null,
    val couponText: String = "",
    val upcomingSubscriptions: Holder<List<SubscriptionOrder?>> = Holder(emptyList()),
    val hasSubscribedOrders: Boolean? = null,
    val isSubscribed: Boolean = false,
    val subscriptionPeriods: Holder<List<ReducedSelectedListItem?>> = Holder(emptyList()),
    val selectedSubscriptionsPeriod: ReducedSelectedListItem? = null,
    val selectedCoupon: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isProcessing: Boolean = false,
    val apiMessage: String? = null
)
