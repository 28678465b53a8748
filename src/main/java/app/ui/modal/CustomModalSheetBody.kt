/*
 * Lays out a modal sheet's body as a centered column of fixed height that stays clear of the
 * keyboard and the navigation bar.
 */
package app.ui.modal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun CustomModalSheetBody(
    sheetHeight: Double,
    content: @Composable ColumnScope.() -> Unit
) {
    // The bottom inset is read in pixels and turned into dp using the current density, so the
    // padding follows the device's actual navigation bar.
    val navigationBars = WindowInsets.navigationBars
    // Bottom navigation bar inset plus a fixed 8 dp gap
    val navigationBarPadding = with(LocalDensity.current) { navigationBars.getBottom(this).toDp() } + 8.dp

    // The modifiers are ordered height, then imePadding, then padding, so the keyboard and
    // navigation-bar insets shrink the content area inside the fixed height instead of making the
    // column taller.
    Column(
        modifier = Modifier
            .height(sheetHeight.dp)
            .imePadding()
            .padding(bottom = navigationBarPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}
