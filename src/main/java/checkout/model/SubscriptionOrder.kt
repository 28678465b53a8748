/*
 * Pairs a subscription order's total price with an optional formatted payment date.
 */
package checkout.model

data class SubscriptionOrder(
    val totalPrice: Double,
    val paymentDateFormatted: String?
)
