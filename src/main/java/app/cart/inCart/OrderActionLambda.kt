/*
 * Wraps one of two actions as a no-argument callback. Kind 0 passes an ItemSelection's itemId and
 * isSelected to a two-argument callback. Any other kind flips a Boolean MutableState and sets B on
 * request.
 */
package app.cart.inCart

import androidx.compose.runtime.MutableState
import checkout.model.ItemSelection

// Shared lambda body; [kind] selects which behaviour runs.
class OrderActionLambda(
    private val callback: Any?,
    private val kind: Int,
    private val request: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // If callback and request do not match the chosen kind, these casts throw
                // ClassCastException.
                val selection = request as ItemSelection
                (callback as (Int?, Boolean?) -> Any?).invoke(
                    selection.itemId,
                    selection.isSelected,
                )
            }
            else -> {
                val state = callback as MutableState<Boolean>
                state.value = !state.value
                (request as e1.l_2).B = true
            }
        }
    }
}
