/*
 * Runs one of three zero-argument actions chosen by type: clear a boolean state, filter a stored
 * list to entries marked "composable", or invoke a callback.
 */
package app.calendar.ui

import X.c1_2
import X.f0_2

class DispatchLambda(
    private val type: Int,
    private val stateReference: Any  // A flag state, a list state or a callback, depending on type
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                (stateReference as f0_2<Boolean>).value = false
                Unit
            }
            1 -> {
                // Any type other than 0 or 1 is treated as a callback, and its Unit result is
                // returned.
                val data = (stateReference as c1_2<*>).value as List<j2.h_2>
                data.filter { it.z.y == "composable" }
            }
            else -> (stateReference as () -> Unit).invoke()
        }
    }
}
