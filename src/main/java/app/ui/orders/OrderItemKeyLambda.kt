package app.ui.orders

import app.model.Listing

/**
 * Lambda over an item list, used for the content type or the key of lazy list items.
 *
 * @property mode 1 returns the hash of the entry's key, any other mode reads the item and returns null
 * @property items List of items
 */
class OrderItemKeyLambda(
    private val mode: Int,
    private val items: List<*>
) : Function1<Int, Any?> {
    /**
     * Mode 1 gives each item its key's hash. Any other mode gives null, but still reads the item,
     * so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        return when (mode) {
            0 -> {
                items[index]
                null
            }
            1 -> {
                // Throws ClassCastException when the item is not a Listing.Entry.
                val entry = items[index] as Listing.Entry
                entry.key.hashCode()
            }
            else -> {
                items[index]
                null
            }
        }
    }
}
