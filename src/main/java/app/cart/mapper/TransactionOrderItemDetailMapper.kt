/*
 * Converts one transaction order item DTO into a TransactionOrderItem. Price, discount, tax,
 * credit charge and status are copied without change. mapTransactionDetails in CartMapper passes
 * an instance to mapList for each order's items.
 */
package app.cart.mapper

import app.checkout2.TransactionOrderDto
import checkout.model.TransactionOrderItem

class TransactionOrderItemDetailMapper : (TransactionOrderDto.TransactionOrderItemDto) -> TransactionOrderItem {
    override fun invoke(transactionOrderItem: TransactionOrderDto.TransactionOrderItemDto): TransactionOrderItem {
        return with(transactionOrderItem) {
            TransactionOrderItem(
                name = name,
                size = size,
                quantity = quantity,
                price = price,
                discount = discount,
                tax = tax,
                chargeCreditPrice = chargeCreditPrice,
                orderItemStatus = orderItemStatus,
                orderItemStatusString = orderItemStatusString
            )
        }
    }
}
