/*
 * Uses the badged cart icon only when the tab is Cart and index is non-zero, e.g. index 3 shows a
 * badge reading 3.
 */
package navigation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
internal fun TabContent(tab: NavTab,  index: Int) {
    if (tab == NavTab.CartTab && index != 0) {
        BadgedBoxContent(index)
    } else {
        Icon(
            painter = painterResource(id = tab.iconRes),
            contentDescription = tab.label
        )
    }
}
