/*
 * Thin composable wrapper around AnimatedVisibility.
 */
package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-invokes AnimatedVisibility with the captured arguments.
@Composable
fun AnimationContentLambda(
    visible: Boolean,
    modifier: Modifier,
    enter: EnterTransition,
    exit: ExitTransition,
    label: String,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Arguments are passed by position, so their order must match the overload taking visible,
    // modifier, enter, exit, label and content.
    AnimatedVisibility(
        visible,
        modifier,
        enter,
        exit,
        label,
        content
    )
}
