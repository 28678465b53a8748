/*
 * Indexes into a list of ShoppingCart. Kind 0 returns that entry's eventDateYmd; every other kind
 * returns null.
 */
package app.cart.paid

import checkout.model.ShoppingCart

class PaidOrderLookupLambda(private val kind: Int, private val orders: List<ShoppingCart>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = when (kind) {
        0 -> orders[index].eventDateYmd
        else -> {
            // The list is still indexed for other kinds, so an index out of range throws even
            // though the result is discarded.
            orders[index]
            null
        }
    }
}
