/*
 * Shows a PopupState's message as an animated row with an icon and a dismiss button, and hides it
 * after a timeout. A caller keeps the state from rememberPopupState and calls showMessage. The
 * flipped flag re-runs the overlay's effect, which sets a local visibility flag to true and starts
 * a timer whose HideTask clears it later. The popup is drawn only while a message is set and that
 * local flag is true. The dismiss button clears the same flag through ResetFlagAction.
 */
package app.calendar.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import java.util.Timer

/**
 * Fills the area given by the modifier and hands everything to the overlay; the default timeout of
 * 10000 ms is 10 seconds.
 */
@Composable
fun AnimatedIconRow(modifier: Modifier, state: PopupState, timeoutMillis: Long = 10000L, icon: ImageVector, backgroundColor: Color, contentColor: Color, enter: EnterTransition, exit: ExitTransition, elevation: Float, cornerRadius: Float) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        AnimatedIconOverlay(
            state = state,
            timeoutMillis = timeoutMillis,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation,
            cornerRadius = cornerRadius,
            icon = icon,
            enter = enter,
            exit = exit
        )
    }
}

@Composable
fun AnimatedIconOverlay(state: PopupState, timeoutMillis: Long, backgroundColor: Color, contentColor: Color, elevation: Float, cornerRadius: Float, icon: ImageVector, enter: EnterTransition, exit: ExitTransition) {
    // Local visibility, separate from state.visible, which only serves as a change trigger; the
    // effect sets it true, and HideTask or the dismiss button set it false.
    val visible = remember { mutableStateOf(false) }
    val currentMessage by rememberUpdatedState(state.messageAlias.value)
    // Each toggle of the state's flag shows the popup again and hides it after the timeout
    DisposableEffect(state.visible.value) {
        // This also runs on first composition, but the message is still null then, so the popup
        // stays hidden.
        visible.value = true
        // A new daemon timer is made per toggle; HideTask writes the state from the timer's
        // thread.
        Timer("Animation Timer", true).run {
            schedule(HideTask(visibleState = visible), timeoutMillis)

            // Kind 0 makes dispose cancel and purge this timer when the key changes or the overlay
            // leaves composition, so an older timer cannot cut a newer message short: with 10000
            // ms, showing at 0 and again at 6000 hides at 16000, not 10000.
            DisposableHandle(
                kind = 0,
                target = this
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 0.dp)
    ) {
        AnimatedVisibility(
            visible = state.message.value != null && visible.value,
            enter = enter,
            exit = exit
        ) {
            IconMessageDialog(
                message = currentMessage,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                elevation = elevation,
                cornerRadius = cornerRadius,
                icon = icon,
                onDismiss = remember(visible) {
                    // The flag object never changes, so remembering on it keeps one callback
                    // instance across recompositions.
                    ResetFlagAction(
                        flag = visible
                    )
                }
            )
        }
    }
}

/**
 * Elevation sets both the shadow and the vertical padding, and the corner radius sets both the
 * shape and the horizontal padding.
 */
@Composable
fun IconMessageDialog(message: String?, backgroundColor: Color, contentColor: Color, elevation: Float, cornerRadius: Float, icon: ImageVector, onDismiss: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = elevation.dp, shape = RoundedCornerShape(cornerRadius.dp))
            .background(color = backgroundColor, shape = RoundedCornerShape(cornerRadius.dp))
            .padding(vertical = elevation.dp)
            .padding(horizontal = cornerRadius.dp)
            .animateContentSize()
    ) {
        // As the only weighted child, this inner row takes all the width the outer row has.
        Row(
            modifier = Modifier.weight(4.0f)
        ) {
            // The unweighted dismiss icon is measured first; the rest is split 1.5 to 10, so this
            // icon gets 1.5/11.5 of it.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .weight(1.5f)
                    .padding(end = 4.dp)
                    .size(32.dp),
                tint = contentColor
            )
            // A null message shows the fallback text, and long text is cut with an ellipsis.
            Text(
                text = message ?: "Unknown",
                modifier = Modifier.weight(10.0f),
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
            // Tapping this icon, exposed to accessibility as a button, runs onDismiss and hides
            // the popup early.
            Icon(
                painter = painterResource(R.drawable.pager_status),
                contentDescription = stringResource(id = R.string.description_cancel_calendar),
                modifier = Modifier
                    .clickable(
                        role = Role.Button,
                        onClick = onDismiss
                    ),
                tint = contentColor
            )
        }
    }
}

/**
 * Keeps one PopupState across recompositions, so showMessage calls reach the overlay that observes
 * it.
 */
@Composable
fun rememberPopupState(): PopupState {
    return remember { PopupState() }
}
