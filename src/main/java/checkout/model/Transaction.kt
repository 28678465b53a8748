/*
 * Groups TransactionItem entries under one formatted event date string; the list itself may be
 * null.
 */
package checkout.model

data class Transaction(
    val eventDateDOWFormatted: String,
    val transactions: List<TransactionItem>?
)
