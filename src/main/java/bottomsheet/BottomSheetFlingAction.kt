/*
 * Coroutine action that makes a single call on the stored animatable with fixed arguments.
 */
package bottomsheet

import kotlinx.coroutines.CoroutineScope

class BottomSheetFlingAction(animatable: S2.a_2) : suspend CoroutineScope.() -> Unit {
    val animatable: S2.b_2 = animatable

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.b(p0.u_2.g, false, true, S2.c_2.b)
    }
}
