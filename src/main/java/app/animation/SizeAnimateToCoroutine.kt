package app.animation

import androidx.compose.animation.SizeAnimationModifierNode
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

// Animates to the target size; once the animation has finished, the node's listener,
// if any, receives the start size and the final size.
internal suspend fun CoroutineScope.animateSizeTo(
    animationData: SizeAnimationModifierNode.a_2,
    size: IntSize,
    node: SizeAnimationModifierNode,
) {
    // Suspends until the animation ends; cancellation throws here, so the listener is never
    // reached.
    val result = animationData.a.animateTo(size, node.L)
    // A BoundReached end does not notify the listener.
    if (result.endReason == AnimationEndReason.Finished) {
        node.M?.invoke(animationData.b, result.endState.value)
    }
}
