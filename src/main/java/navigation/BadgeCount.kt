/*
 * Shows a count in white text, used inside the cart badge.
 */
package navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import androidx.compose.ui.graphics.Color

@Composable
internal fun BadgeCount(count: Int) {
    Text("$count", color = Color.White)
}
