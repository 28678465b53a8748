/*
 * Builds a Transaction from its DTO, keeping the formatted event date and converting the nested
 * transaction list item by item.
 */
package data.repository

import app.cart.mapper.CartMapper
import app.cart.mapper.DomainMapper
import app.cart.mapper.TransactionItemMapper
import app.checkout2.TransactionDto
import checkout.model.Transaction

/**
 * Each call to invoke creates a new DomainMapper and a new TransactionItemMapper.
 */
class TransactionMapper(private val cartMapper: CartMapper) :
    (TransactionDto) -> Transaction {
   /**
    * dto.transactions may be null, hence mapNullableList; each item is converted by TransactionItemMapper.
    */
   override fun invoke(dto: TransactionDto):
    Transaction = Transaction(
        eventDateDOWFormatted = dto.eventDateDOWFormatted,
        transactions = DomainMapper().mapNullableList(
            dto.transactions,
            TransactionItemMapper()
        ),
    )
}
