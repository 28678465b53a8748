/*
 * Coroutine action that passes offset.value and velocity to p0.u_2.b, then hands the result to the
 * animatable's a call.
 */
package bottomsheet

import kotlinx.coroutines.CoroutineScope

class BottomSheetOffsetAnimation(
    animatable: S2.a_2,
    val velocity: Long,
    val offset: X.c1_2<Float>
) : suspend CoroutineScope.() -> Unit {
    val animatable: S2.b_2 = animatable

    override suspend fun invoke(scope: CoroutineScope) {
        val color = p0.u_2.b(offset.value, velocity)
        animatable.a(color, false, S2.c_2.b)
    }
}
