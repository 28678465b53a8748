/*
 * Reports an order's formatted payment date, flagged true when index is zero or below; does
 * nothing without a date.
 */
package app.subscription

import checkout.model.SubscriptionOrder

class SelectSubscriptionItemAction(
    private val order: SubscriptionOrder,
    private val onSelect: (String, Boolean) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        order.paymentDateFormatted?.let { onSelect(it, index <= 0) }
    }
}
