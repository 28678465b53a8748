/*
 * Passes one argument to a handler chosen by kind, using the object held in z as its target. The
 * two email branches write into mutableState, repeating flow.i with a changed copy of a fresh read
 * until it returns true.
 */
package app.cards

import app.cart.TreatLunchViewModel2
import app.preferences.PreferenceToggleViewModel

/** Bound function references of several screens; [kind] selects the target. */
class CardCallbackRefC(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : fb.i_2(arity, receiver, owner, name, signature, flags), eb.l_2<Any?, Any?> {

    override fun o(value: Any?): Any? {
        when (kind) {
            0 -> {
                val email = value as String
                val viewModel = this.z as CardFormViewModel
                do {
                    val flow = viewModel.mutableState
                    val current = flow.value
                } while (!flow.i(current, current.copy(email = email)))
                return Ra.D_2.a
            }

            1 -> {
                val email = value as String
                val viewModel = this.z as TreatLunchViewModel2
                do {
                    val flow = viewModel.mutableState
                    val current = flow.value
                } while (!flow.i(current, current.copy(email = email)))
                // Unlike kind 0, this email change is followed by validateForm. It is called once,
                // after flow.i has accepted the new state.
                viewModel.validateForm()
                return Ra.D_2.a
            }

            else -> {
                (this.z as PreferenceToggleViewModel).onToggle(value as Boolean)
                return Ra.D_2.a
            }
        }
    }
}
