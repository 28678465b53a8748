package app.cards

import checkout.model.ShoppingCartOrder

// Case 1 yields the item's key; the other cases read the item and yield no content type.
class CardIndexLambda(
    private val caseIndex: Int,
    private val cardItems: List<*>
) : (Int) -> Any? {

    /**
     * Every case indexes cardItems, so p1 must be below its size or the call throws.
     */
    override fun invoke(p1: Int): Any? =
        when (caseIndex) {
            0 -> {
                cardItems[p1]
                null
            }
            // Items read here must be ShoppingCartOrder.
            1 -> (cardItems[p1] as ShoppingCartOrder).id
            2 -> {
                cardItems[p1]
                null
            }
            else -> {
                cardItems[p1]
                null
            }
        }
}
