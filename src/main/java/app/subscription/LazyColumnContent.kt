/*
 * Draws one LabeledItemList row for each ShoppingCart read from items when invoked. Each row gets
 * that cart's eventDateDow and students, along with the shared timestamp, onItemClick and the two
 * field selectors.
 */
package app.subscription

import app.cards.ItemKeyLambda
import checkout.model.ShoppingCart
import e8.Holder
import app.ui2.LabeledItemList

class LazyColumnContent(private val changed: Int, private val timestamp: Long, private val onItemClick: ScreenCallback, private val items: Holder<List<ShoppingCart>>) :
        (D.E_2) -> Unit {
    override fun invoke(lazyListScope: D.E_2) {
        val pendingSubscriptions: List<ShoppingCart> = items.data
        // Fills in the flag bits the caller left unset: 4 or 2 from composer.I(itemScope), and 32
        // or 16 from composer.j(index).
        val itemContent = { itemScope: D.b_2, index: Int, composer: X.j_2, itemChanged: Int ->
            var flags = itemChanged
            if ((itemChanged and 0xe) == 0) {
                flags = (if (composer.I(itemScope)) 4 else 2) or itemChanged
            }
            if ((itemChanged and 0x70) == 0) {
                flags = flags or (if (composer.j(index)) 32 else 16)
            }
            if ((flags and 0x2db) == 146 && composer.z()) {
                composer.e()
            } else {
                val pendingSubscriptionItem: ShoppingCart = pendingSubscriptions[index]
                // The last flags move bits of the outer changed value into place; for changed 16
                // this gives 0 or 0x36200 or 0x400 = 0x36600.
                LabeledItemList(pendingSubscriptionItem.eventDateDow,
                        timestamp,
                        pendingSubscriptionItem.students,
                        onItemClick,
                        FirstFieldSelector,
                        SecondFieldSelector,
                        false,
                        null,
                        null,
                        composer,
                        ((changed shr 3) and 0x70) or 0x36200 or ((changed shl 6) and 0x1c00),
                        448
                )
            }
        }
        lazyListScope.d(pendingSubscriptions.size, ItemKeyLambda(1, pendingSubscriptions),
                SubscriptionDispatchLambda(0, pendingSubscriptions), f0.a_2(-1091073711, true, itemContent))
    }
}
