/*
 * Holds prebuilt Compose Modifier chains for sizing, padding and clipping, so screens share the
 * same values instead of building their own.
 */
package e8

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Predefined modifiers for UI elements. */
object ComposeModifiers {
    /**
     * Fractions are of the parent's incoming constraints, for example half its width and 9% of its
     * height.
     */
    val halfWidthPadded = Modifier.fillMaxWidth(0.5f).fillMaxHeight(0.09f)

    val fullWidthClickable = Modifier.fillMaxWidth()

    val spacer32 =
        Modifier.heightIn(min = 32.dp)

    val spacer16 =
        Modifier.height(16.dp).width(16.dp)
    /**
     * Order matters: the 38dp minimum height wraps everything, the 2dp padding sits inside it, and
     * the circle clip applies only to the area inside that padding.
     */
    val buttonModifier = Modifier.heightIn(min = 38.dp)
            .padding(2.dp)
            .clip(CircleShape)

    val secondaryButtonModifier = Modifier.heightIn(min = 38.dp)
            .padding(2.dp)
            .clip(CircleShape)

    val bottomSpacer = Modifier.padding(horizontal = 1.dp)
        .heightIn(min = 6.dp)

    /**
     * Pads both left and right by 12dp and fills the full width.
     */
    val paddedStart = Modifier.fillMaxWidth(1.0f)
        .padding(horizontal = 12.dp)

    /**
     * Pads top and bottom by 12dp, not a horizontal edge.
     */
    val paddedEnd = Modifier.fillMaxWidth(1.0f)
        .padding(vertical = 12.dp)

    val paddedBottom = Modifier.fillMaxWidth(1.0f)
        .padding(vertical = 16.dp)

    val spacer = Modifier.height(16.dp)

    val sectionSpacing = Modifier.height(16.dp)
}
