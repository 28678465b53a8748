/*
 * Maps an OrderItem to its subtitle, the counterpart of FirstFieldSelector's title.
 */
package app.subscription

import model.OrderItem

object SecondFieldSelector : (OrderItem) -> String? {
    override fun invoke(payload: OrderItem): String? {
        return payload.subtitle
    }
}
