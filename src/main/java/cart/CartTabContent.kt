/*
 * Holds one cart tab and, when invoked, draws its title from the tab's string resource in the
 * theme's small body text style.
 */
package cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import compose.theme.ThemeDefaults

internal class CartTabContent(
        private val tab: CartTab,
) {
        @Composable
        fun invoke(scope: ColumnScope) {
                Text(
                        text = stringResource(tab.titleRes),
                        style = ThemeDefaults.defaults.bodySmall,
                )
        }
}
