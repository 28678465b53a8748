/*
 * Draws a title between a back arrow and a forward arrow that call onBack and onForward. A hidden
 * arrow leaves its IconButton in place, disabled and empty, so the row keeps its layout.
 */
package app.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** A date line with arrows to the previous and the next day; an arrow can be hidden. */
@Composable
fun TitleWithNavigation(
    title: String,
    onBack: () -> Unit,
    onForward: () -> Unit,
    hideBack: Boolean = false,
    hideForward: Boolean = false,
) {
    // SpaceBetween pushes the two buttons to the edges. Both are IconButtons of equal size even
    // when empty, so the title stays centred whether or not an arrow shows.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button is disabled as well as left empty, so a tap on the blank slot cannot call
        // onBack.
        IconButton(onClick = onBack, enabled = !hideBack) {
            if (!hideBack) Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = ColorPalette.SlateGray)
        }
        Text(text = title, color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.titleMedium)
        // The forward arrow follows the same rule, with hideForward both disabling the button and
        // omitting its icon.
        IconButton(onClick = onForward, enabled = !hideForward) {
            if (!hideForward) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = ColorPalette.SlateGray)
        }
    }
}
