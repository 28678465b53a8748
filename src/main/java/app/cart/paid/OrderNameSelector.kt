/*
 * Maps an OrderItem to its orderName, for use wherever a selector function is needed.
 */
package app.cart.paid

import checkout.model.OrderItem

object OrderNameSelector : Function1<OrderItem, Any?> { override fun invoke(map: OrderItem): Any? = map.orderName }
