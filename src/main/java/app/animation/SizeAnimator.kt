package app.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

// Supplies the animation spec used for a change between two sizes.
interface SizeAnimator {
    val isAnimating: Boolean
    /**
     * Returns the spec for animating from fromSize to targetSize.
     */
    fun animateSize(fromSize: IntSize, targetSize: IntSize): FiniteAnimationSpec<IntSize>
}
