/*
 * Radio-button handler that passes the item's value to onToggle when invoked.
 */
package app.ui2

import checkout.model.GiftCards

internal class ToggleItemAction(
    val onToggle: (String) -> Unit,
    val item: GiftCards,
) : () -> Unit {
    override fun invoke() {
        val value =
            item.value
        onToggle(value)
    }
}
