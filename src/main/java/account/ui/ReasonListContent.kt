package account.ui

import e8.Holder
import model.Reason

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
    val value: Reason,
    val onValue: (Reason) -> Unit,
    val changed: Int
) : (D.E_2) -> Unit {

    override fun invoke(lazyColumnScope: D.E_2) {
        // The list is read from the holder once, so the count, key lambda, type lambda and item
        // content all see the same list. An empty list adds no items.
        val holder = items
        val reasons = holder.value
        val count = reasons.size
        val keyLambda = C9.y_2(2, reasons)
        val typeLambda = N7.g_2(2, reasons)
        val flags = changed
        val selected = value
        val onSelect = onValue
        val itemContent = ReasonItemContent(reasons, holder, selected, onSelect, flags)
        lazyColumnScope.d(count, keyLambda, typeLambda, f0.a_2(-1091073711, true, itemContent))
    }
}
