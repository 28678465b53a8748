/*
 * Dispatches on kind. Each case casts target to a different type and either returns a value read
 * from it or runs a side effect and returns Unit. Any kind outside 0 to 5 falls to the else
 * branch, and a target of the wrong type for its kind throws ClassCastException.
 */
package bottomsheet

import android.view.inputmethod.BaseInputConnection

/** Runs one of several small actions on [target], chosen by [kind]. */
class SwitchAction(val kind: Int, val target: Any) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 returns the Boolean held in the value of a TriggerRetryHandler's manager.
            0 -> return ((target as TriggerRetryHandler).manager as X.c1_2<*>).value as Boolean
            1 -> {
                val subcompositionsState = (target as C0.m0_2).a()
                val root = subcompositionsState.y
                val size = root.s().size
                // Child count no longer matches: flag every entry and request a remeasure if none is pending.
                if (subcompositionsState.L != size) {
                    // Marks every entry in D, not just the mismatched ones.
                    val iterator = subcompositionsState.D.entries.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().value.d = true
                    }
                    if (!root.X_3.d) {
                        androidx.compose.ui.node.e_2.U(root, false, 3)
                    }
                }
                return Unit
            }
            2 -> return ((target as Qa.a_2<*>).get() as w8.o_2).y
            // Kind 3 returns a new BaseInputConnection with fullEditor false.
            3 -> return BaseInputConnection((target as S0.J_2).a, false)
            4 -> {
                (target as androidx.lifecycle.i_2).m = null
                return Unit
            }
            // Kind 5 runs target as a function with no arguments.
            5 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            else -> {
                (target as j2.k_2).p()
                return Unit
            }
        }
    }
}
