/*
 * Emits one fixed-height tab for each CartTab entry in declaration order, highlights the one whose
 * ordinal matches the selected tab, and reports clicks through the callback.
 */
package cart

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

@Composable
fun CartTabsLambda(selectedTab: CartTab, onTabSelected: (CartTab) -> Unit) {
    CartTab.entries.forEachIndexed { index, tab ->
        val selected = selectedTab.ordinal == index
        Tab(
            selected = selected,
            onClick = { onTabSelected(tab) },
            modifier = Modifier.height(44.dp),
            enabled = true,
            selectedContentColor = ColorPalette.Red,
            unselectedContentColor = Color.Black.copy(alpha = 0.4f),
            content = { CartTabContent(tab).invoke(this) }
        )
    }
}
