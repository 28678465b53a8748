package app.cart.transactions

import checkout.model.TransactionItem

/** Returns the transaction's total price, the row amount of the Credits list. */
object TransactionFieldDSelector : (TransactionItem) -> Double {
    override fun invoke(item: TransactionItem): Double = item.totalPrice
}
