package navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import p0.u_2

@Composable
internal fun BadgeCount(count: Int) {
    // The count is printed in full, with no upper cap.
    Text("$count", color = u_2.d)
}
