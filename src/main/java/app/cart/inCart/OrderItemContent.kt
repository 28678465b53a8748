/*
 * Draws the cart at a given index as an OrderGroupCard, showing its eventDateDow and students. The
 * toggle, dismiss and selection-check callbacks are passed through to the card.
 */
package app.cart.inCart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.OrderGroupCard
import compose.theme.PrimaryTextColor
import e8.Holder
import checkout.model.ShoppingCart
import app.domain.StudentData as OrderItem

class OrderItemContent(
    private val items: List<ShoppingCart>,
    private val onToggle: (OrderItem) -> Unit,
    private val selectedOrders: Holder<List<OrderItem>>,
    private val onDismiss: (OrderItem) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        // An index outside items throws, so callers must keep indices within the list they built
        // this with.
        val item = items[index]
        // Remembered per Holder instance, so the check lambda is rebuilt only when selectedOrders
        // is replaced. It reads selectedOrders.value on each call.
        val selectionHandler = remember(selectedOrders) { { order: OrderItem -> order in selectedOrders.value } }
        OrderGroupCard(
            item.eventDateDow,
            PrimaryTextColor,
            item.students,
            onToggle,
            OrderCardStartContent,
            OrderCardEndContent,
            true,
            selectionHandler,
            onDismiss,
        )
    }
}
