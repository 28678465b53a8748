package app.cart.transactions

import checkout.model.TransactionItem

/** Returns the transaction's title, the row label of the Credits list. */
object TransactionFieldCSelector : (TransactionItem) -> String {
    override fun invoke(item: TransactionItem): String = item.title
}
