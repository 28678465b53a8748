/*
 * Returns u_2.b or u_2.d, whichever scores higher against the given color; a tie returns u_2.d.
 */
package app.theme

import p0.u_2
import p0.w_2

object ContrastColors {
    fun contrastColor(c: Long): Long {
        val s = u_2.d
        val u = u_2.b
        val b = u1.a_2.b(w_2.h(u), w_2.h(c))

        return if (b > u1.a_2.b(w_2.h(s), w_2.h(c))) u else s
    }
}
