package app.ui2

import checkout.model.GiftCard

/**
 * Sends this card's value to onToggle when its radio button is clicked.
 */
internal class ToggleItemAction(
    val onToggle: (String) -> Unit,
    val item: GiftCard,
) : () -> Unit {
    override fun invoke() {
        val value =
            item.value
        onToggle(value)
    }
}
