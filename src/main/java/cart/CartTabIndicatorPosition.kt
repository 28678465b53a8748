/*
 * Draws a red tab indicator under the tab position at the selected tab's ordinal.
 */
package cart

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.theme.ColorPalette

class CartTabIndicatorPosition(
    private val selectedTab: CartTab,
) {
    @Composable
    fun invoke(tabPositions: List<TabPosition>) {
        // If there are too few positions nothing is drawn; for example, ordinal 3 with three
        // positions is skipped instead of indexing out of range.
        if (selectedTab.ordinal < tabPositions.size) {
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.ordinal]),
                color = ColorPalette.Red,
            )
        }
    }
}
