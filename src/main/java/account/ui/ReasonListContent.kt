package account.ui

import androidx.compose.foundation.lazy.LazyListScope
import e8.Holder
import app.report2.DistributionSelectedItem as Reason

/**
 * Lazy column content that adds one item per reason in the list.
 *
 * @param items Holder of the list of reasons to be displayed.
 * @param value The currently selected reason.
 * @param onValue Callback to be invoked when a reason is selected.
 * @param changed Bits used for tracking state changes.
 */
class ReasonListContent(
    val items: Holder<List<Reason>>,
    val value: Reason?,
    val onValue: (Reason) -> Unit,
    val changed: Int
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumnScope: LazyListScope) {
        // The list is read from the holder once, so the count, key lambda, type lambda and item
        // content all see the same list. An empty list adds no items.
        val holder = items
        val reasons = holder.value
        val count = reasons.size
        val keyLambda = { index: Int -> reasons[index].value }
        val flags = changed
        val selected = value
        val onSelect = onValue
        lazyColumnScope.items(count, keyLambda) { OptionItemContent(reasons[it], reasons[it] == selected, onSelect) }
    }
}
