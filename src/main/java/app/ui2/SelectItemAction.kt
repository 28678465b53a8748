/*
 * Click handler that forwards the given item's value to onSelect when invoked.
 */
package app.ui2

import checkout.model.GiftCards

internal class SelectItemAction(
    val onSelect: (String) -> Unit,
    val item: GiftCards,
) : () -> Unit {
    override fun invoke() {
        val value =
            item.value
        onSelect(value)
    }
}
