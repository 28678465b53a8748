package ui.systembars

import p0.u_2
import p0.w_2
import colorspace.e_2

object SystemBarDefaults {
    // Black at 30% alpha.
    val scrimColor: Long = w_2.a(0f, 0f, 0f, 0.3f, e_2.c)

    // Composites the scrim over the given color.
    val darkenScrim: (u_2) -> u_2 = { u_2(w_2.e(scrimColor, it.a)) }
}
