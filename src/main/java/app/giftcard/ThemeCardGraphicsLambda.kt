package app.giftcard

import G.G_2
import p0.E_2
import B.g_2
import kotlin.math.abs

class ThemeCardGraphicsLambda(
    private val scrollState: G_2,
    private val offsetX: Int
) : (E_2) -> Unit {

    override fun invoke(layer: E_2) {
        // Distance of this card from the current page, clamped to one page
        val itemScroll = (scrollState.g() - offsetX).toFloat()
        // alpha is 1 at distance 0 and 0.75 at distance 0.25. A distance of 1.5 clamps to 1,
        // giving 0.
        val alpha = 1f - abs(scrollState.h() + itemScroll).coerceIn(
            0f,
            1f
        )
        val mappedAlpha = g_2.q(
            0.5f,
            1f,
            alpha
        )
        layer.f(mappedAlpha)
    }
}
