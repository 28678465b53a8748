/*
 * Draws a circular, outlined icon button that takes its height from the parent and sets its width
 * to match. When disabled, it dims the whole button and ignores clicks. The caller supplies a
 * drawable id, a spoken label and the click callback.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

@Composable
fun IconButton(
    iconRes: Int,
    contentDescription: String,
    disabled: Boolean = false,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .alpha(if (disabled) .3F else 1F)
            .aspectRatio(1F)
            .clip(CircleShape)
            .border(BorderStroke(2.dp, ColorPalette.PaleBlueGray), CircleShape)
            .clickable(
                enabled = !disabled,
                role = Role.Button,
                onClick = onClick
            )
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp)
                .align(Alignment.Center),
            tint = ColorPalette.SlateGray
        )
    }
}
