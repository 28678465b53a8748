/*
 * Adds one lazy-list item per profile in the snapshot list; ProfileItemContent draws each item and
 * ItemListLambdaHelper gives content types, and both get the same list.
 */
package account.ui

import app.calendar2.CalendarProfile
import app.cards.ItemListLambdaHelper
import app.cards.ProfileItemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.subscription.ValueChangeHandler

class ItemListContent2(
    private val items: SnapshotStateList<CalendarProfile>,
    private val onChange: ValueChangeHandler,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        val items = this.items
        // The count is read when this runs, and a null key leaves each item identified by its
        // position.
        p1.items(
            count = items.size,
            key = null,
            contentType = ItemListLambdaHelper(3, items),
            itemContent = composableLambdaInstance(-1091073711, true, ProfileItemContent(2, items, onChange, items)),
        )
    }
}
