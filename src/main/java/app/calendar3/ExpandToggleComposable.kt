/*
 * Shows a full-width, 32 dp tall toggle button with an up arrow while expanded and a down arrow
 * while collapsed, and passes taps on to the caller's callbacks. The caller owns the expanded
 * flag, and a tap requests the opposite state. When expanded is true a tap calls onCollapse, and
 * when it is false a tap calls onExpand.
 */
package app.calendar3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.rounded.KeyboardArrowDown

@Composable
fun expandToggle(
  expanded: Boolean,
  onExpand: () -> Unit,
  onCollapse: () -> Unit,
  tint: Color
) {
  // Remembered per pair of callbacks, so the adapter is rebuilt only when either one changes.
  val expCol = remember(onExpand, onCollapse) {
    { expState: Boolean ->
      if (expState) onExpand() else onCollapse()
      Unit
    }
  }

  IconToggleButton(
    checked = expanded,
    onCheckedChange = expCol,
    modifier = Modifier.fillMaxWidth().height(32.dp),
    enabled = true
  ) {
    if (expanded) {
      Icon(
        Icons.Rounded.KeyboardArrowUp,
        contentDescription = null,
        modifier = Modifier.size(32.dp).padding(0.dp),
        tint = tint
      )
    } else {
      Icon(
        Icons.Rounded.KeyboardArrowDown,
        contentDescription = null,
        modifier = Modifier.size(30.dp).padding(0.dp),
        tint = tint
      )
    }
  }
}
