/*
 * Converts one shopping-cart order item DTO into an OrderItem, copying its price, quantity, status
 * and formatted text.
 */
package app.cart.mapper

import app.checkout2.ShoppingCartDetailsDto
import checkout.model.OrderItem

class OrderItemMapper : (ShoppingCartDetailsDto. OrderItemDto) -> OrderItem {
    override fun invoke(orderItem: ShoppingCartDetailsDto. OrderItemDto): OrderItem {
        return with(orderItem) {
            OrderItem(
                price = price,
                quantity = quantity,
                status = status,
                itemName = itemName,
                itemAddonsFormatted = itemAddonsFormatted,
                itemSizeFormatted = itemSizeFormatted
            )
        }
    }
}
