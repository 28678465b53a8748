package e8

import C.Z0_2
import C.a1
import D4.l0_2
import F0.w0_2
import J.i_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/** Predefined modifiers for UI elements. */
object ComposeModifiers {
    val halfWidthPadded = g_2.c(g_2.d(Modifier, 0.5f), 0.09f)

    val fullWidthClickable = B.g_2.o(
        g_2.c
            .composed(w0_2.a.z, a1(3))
            .composed(w0_2.a.z, Z0_2(3))
    )

    val spacer32 =
        g_2.n(Modifier, 32.dp)

    val spacer16 =
        g_2.r(g_2.f(Modifier, 16.dp), 16.dp)
    /**
     * buttonModifier and secondaryButtonModifier are built from the same calls, so they look alike
     * until one changes.
     */
    val buttonModifier = l0_2.g(
        g_2.n(Modifier, 38.dp)
            .padding(2.dp),
        i_2.a
    )

    val secondaryButtonModifier = l0_2.g(
        g_2.n(Modifier, 38.dp)
            .padding(2.dp),
        i_2.a
    )

    val bottomSpacer = g_2.n(
        Modifier.padding(horizontal = 1.dp),
        6.dp
    )

    /**
     * The three padded modifiers share the 1.0f base and differ only in padding direction and
     * size.
     */
    val paddedStart = g_2.d(Modifier, 1.0f)
        .padding(horizontal = 12.dp)

    val paddedEnd = g_2.d(Modifier, 1.0f)
        .padding(vertical = 12.dp)

    val paddedBottom = g_2.d(Modifier, 1.0f)
        .padding(vertical = 16.dp)
}
