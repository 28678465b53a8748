/*
 * Immutable screen state whose flags all start false; updates replace it through copy() on the
 * view model's state flow.
 */
package app.subscription

data class SubscriptionAgreementsUiState(
    val onSubscriptionChanged: Boolean = false,
    val subscriptionWithOrdersDone: Boolean = false,
    val showDialog: Boolean = false,
    val hasPendingOrdersForSubscription: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val apiMessage: String? = null,
)
