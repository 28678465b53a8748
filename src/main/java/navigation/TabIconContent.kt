/*
 * Draws a tab's icon with no content description; the badged cart icon uses it.
 */
package navigation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
internal fun TabIconContent(tab: NavTab) {
    Icon(
        painter = painterResource(id = tab.iconRes),
        contentDescription = null
    )
}
