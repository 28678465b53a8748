/*
 * Writes any value into a wrapped MutableState, using a Boolean-typed write when kind is 0 and an
 * untyped write otherwise.
 */
package account.ui

import androidx.compose.runtime.MutableState

internal class StateSetterLambda(
    state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {
    private val stateHolder: MutableState<*>

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(value: Any?) {
        // With kind 0, a value that is not a non-null Boolean throws on the cast.
        when (kind) {
            0 -> {
                (stateHolder as MutableState<Boolean>).value = value as Boolean
            }

            else -> {
                (stateHolder as MutableState<Any?>).value = value
            }
        }
    }

    init {
        this.stateHolder = state
    }
}
