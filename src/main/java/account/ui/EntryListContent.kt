/*
 * Adds one lazy-list item per map entry and hands the pairs, state, change callback and index to
 * EntryItemContent to draw each one.
 */
package account.ui

import X.d0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.entries.EntryItemContent
import app.lists.PairContentType

// Lists the entries of [entries] as key/value pairs.
class EntryListContent(
    private val entries: Map<*, *>,
    private val state: d0_2,
    private val onChange: Function1<*, Unit>,
    private val index: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // Converts the map to pairs each time this runs, so a map with three entries gives a count
        // of 3 and an empty map gives no items.
        val pairs = entries.toList()
        p1.items(
            count = pairs.size,
            key = null,
            contentType = PairContentType(1, pairs),
            itemContent = composableLambdaInstance(-1091073711, true, EntryItemContent(pairs, state, onChange, index)),
        )
    }
}
