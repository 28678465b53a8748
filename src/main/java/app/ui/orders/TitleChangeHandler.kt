/*
 * Callable that passes the item's current name to onTitleChanged, doing nothing when the name is
 * null.
 */
package app.ui.orders

import app.order2.FullOrderItem

class TitleChangeHandler(
    private val orderItem: FullOrderItem,
    private val onTitleChanged: (Any?) -> Any?
) : () -> Unit {
    override fun invoke() {
        orderItem.itemName?.let { onTitleChanged(it) }
    }
}
