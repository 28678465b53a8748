/*
 * Maps an OrderItem to its orderId, for use wherever a selector function is needed.
 */
package app.cart.paid

import checkout.model.OrderItem

object OrderIdSelector : Function1<OrderItem, Any?> { override fun invoke(map: OrderItem): Any? = map.orderId }
