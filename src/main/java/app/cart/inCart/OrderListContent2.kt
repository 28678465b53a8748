/*
 * Fills a LazyListScope with one row per shopping cart, each drawn by one shared OrderItemContent.
 */
package app.cart.inCart

import androidx.compose.foundation.lazy.LazyListScope
import e8.Holder
import checkout.model.ShoppingCart
import app.domain.StudentData as OrderItem

class OrderListContent2(
    private val orders: Holder<List<ShoppingCart>>,
    private val onSelect: (OrderItem) -> Unit,
    private val selectedOrders: Holder<List<OrderItem>>,
    private val onToggle: (OrderItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once so the count, the keys and the row content all use the same list.
        val projectedOrders = orders.value
        val itemContent = OrderItemContent(projectedOrders, onSelect, selectedOrders, onToggle)
        // Rows are keyed by eventDateYmd. Lazy lists reject duplicate keys, so two carts with the
        // same date would throw. All rows share one content type.
        scope.items(
            projectedOrders.size,
            { index -> projectedOrders[index].eventDateYmd },
            { "ShoppingCart" },
        ) { index ->
            itemContent(index)
        }
    }
}
