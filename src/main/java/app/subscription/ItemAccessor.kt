/*
 * Index-to-value lambda over a list of cart orders; for kind 0 it returns the id of the order at
 * the index, which must lie in 0 until items.size or the list throws.
 */
package app.subscription

import checkout.model.ShoppingCartOrder
import kotlin.jvm.internal.Lambda

class ItemAccessor(
    val kind: Int,
    val items: List<ShoppingCartOrder>,
) : Lambda<Any?>(1),
    Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        when (kind) {
            0 -> return items[index].id
            else -> items[index]
        }
        return null
    }
}
