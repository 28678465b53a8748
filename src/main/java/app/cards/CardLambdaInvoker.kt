/*
 * Calls one composable again with the three values and callback it captured, choosing showCardList
 * or ra.i_2.a by kind. The composer comes in as the first argument. The stored changed flags go
 * through f0_2.q before they are passed on.
 */
package app.cards

import app.checkout.model.Card

/** Restart lambda that recomposes a composable with its captured arguments; [kind] selects which one. */
class CardLambdaInvoker(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val callback: Ra.f_2<*>?,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : fb.k_2<Any?>(2), eb.p_2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun m(composerArg: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as X.j_2
                // changed has its lowest bit set and then goes through f0_2.q.
                val updatedChanged = com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
                // The captured values are cast to showCardList's parameter types. A mismatch
                // throws ClassCastException here.
                showCardList(
                    first as Card,
                    second as NavigationLambda,
                    third as eb.a_2<Ra.D_2>,
                    callback as eb.l_2<Boolean, Ra.D_2>,
                    composer,
                    updatedChanged
                )
                return Ra.D_2.a
            }

            else -> {
                // Every kind other than 0 calls ra.i_2.a, casting the same captured values to
                // other types.
                val composer = composerArg as X.j_2
                val updatedChanged = com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
                ra.i_2.a(first as ra.e_2, second as ra.f_2, third as ra.l_2, callback as f0.a_2, composer, updatedChanged)
                return Ra.D_2.a
            }
        }
    }
}
