/*
 * Acts as a one-argument function chosen by kind. Kind 0 returns the eventDateYmd of the cart at
 * index arg in source. Kind 1 passes arg and source on and returns Unit. Any other kind applies
 * source to arg and returns the result.
 */
package app.cart.inCart

import checkout.model.ShoppingCart

// Shared lambda body; [kind] selects which behaviour runs.
class OrderGroupItemLambda(
    private val kind: Int,
    private val source: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> ((source as List<*>)[(arg as Number).toInt()] as ShoppingCart).eventDateYmd
        1 -> {
            K0.v_2.e(arg as K0.z_2, source as String)
            Unit
        }
        else -> {
            val snapshot = (source as (Any?) -> Any?)(arg as h0.j_2) as h0.g_2
            // The read and the reassignment of h0.l_2.c happen as one step for any other code
            // synchronized on h0.l_2.b.
            synchronized(h0.l_2.b) {
                h0.l_2.c = h0.l_2.c.q(snapshot.d())
            }
            snapshot
        }
    }
}
