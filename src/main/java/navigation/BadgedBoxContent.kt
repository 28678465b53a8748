/*
 * Draws the cart tab icon with an accent-colored badge holding count; TabContent calls it only for
 * a non-zero count.
 */
package navigation

import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.runtime.Composable

import theme.AppColors

@Composable
internal fun BadgedBoxContent(count: Int) {
    BadgedBox(
        badge = {
            Badge(backgroundColor = AppColors.accent) {
                BadgeCount(count)
            }
        }
    ) {
        TabIconContent(NavTab.CartTab)
    }
}
