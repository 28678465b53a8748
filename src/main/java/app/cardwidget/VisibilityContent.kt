/*
 * Composable content for an F_2 scope. It emits L0_2.d with a g_2.m modifier, loads a drawable
 * resource through d_2.a, and draws it with J_2.a using a padded modifier that carries a
 * graphicsLayer block built from sizeState. That block is stored through the composer and rebuilt
 * only when sizeState is reported changed or the slot is j_2.a_2.a.
 */
package app.cardwidget

import C.L0_2
import J0.d_2
import X.c1_2
import X.j_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import app.animation.F_2
import y.J_2

class VisibilityContent(
    private val sizeState: c1_2<Float>
) : Function3<F_2, j_2, Int, Unit> {
    override fun invoke(p1: F_2, p2: j_2, p3: Int) {
        val modifier = Modifier
        L0_2.d(p2, g_2.m(modifier, 1))
        val icon = d_2.a(2131165571, p2)
        val padModifier = g_2.j(modifier, 8)
        p2.f(-695104659)
        val changed = p2.I(sizeState)
        var value = p2.h()
        // The layer block is remembered until the state object changes
        if (changed || value == j_2.a_2.a) {
            value = C7.Y_2(1, sizeState)
            p2.x(value)
        }
        @Suppress("UNCHECKED_CAST")
        val sizedModifier = padModifier.graphicsLayer(value as GraphicsLayerScope.() -> Unit)
        p2.E()
        // p1 and p3 are never read, and the numbers 56 and 120 are passed to J_2.a exactly as
        // written.
        J_2.a(icon, null, sizedModifier, null, null, 0.0f, null, p2, 56, 120)
    }
}
