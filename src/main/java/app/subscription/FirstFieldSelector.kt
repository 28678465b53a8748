/*
 * Maps an OrderItem to its title; SecondFieldSelector does the same for subtitle.
 */
package app.subscription

import model.OrderItem

object FirstFieldSelector : (OrderItem) -> String? {
    override fun invoke(payload: OrderItem): String? {
        return payload.title
    }
}
