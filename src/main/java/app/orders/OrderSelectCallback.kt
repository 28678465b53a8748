/*
 * Binds one order and store to a selection handler, so it can be passed where a plain no-argument
 * click callback is expected.
 */
package app.orders

import app.order2.Order
import app.order2.OrderStore

class OrderSelectCallback(
    private val onSelect: (Order, OrderStore) -> Unit,
    private val order: Order,
    private val store: OrderStore
) : () -> Unit {
    override fun invoke() {
        onSelect(order, store)
    }
}
