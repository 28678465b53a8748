package app.ui.orders

import app.model.ListEntry
import app.order2.FullOrderItem

/**
 * Click handler that passes a stored argument to a one-argument callback; [kind] selects the argument's type.
 */
class CallbackAdapter(
    private val kind: Int,
    private val callback: (Any) -> Unit,
    private val argument: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The cast throws ClassCastException when argument does not match the type that kind
            // selects. Any kind other than 0 expects a ListEntry.
            0 -> callback(argument as FullOrderItem)
            else -> callback(argument as ListEntry)
        }
    }
}
