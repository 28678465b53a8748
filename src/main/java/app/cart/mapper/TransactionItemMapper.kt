/*
 * Converts one transaction item DTO into a TransactionItem, copying its id, type, title and total
 * price unchanged.
 */
package app.cart.mapper

import app.checkout2.TransactionDto
import checkout.model.TransactionItem

class TransactionItemMapper : (TransactionDto.TransactionItemDto) -> TransactionItem {
    override fun invoke(transactionItem: TransactionDto.TransactionItemDto): TransactionItem {
        return with(transactionItem) {
            TransactionItem(
                id = id,
                type = type,
                title = title,
                totalPrice = totalPrice
            )
        }
    }
}
