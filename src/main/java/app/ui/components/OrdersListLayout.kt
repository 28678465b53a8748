package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.theme.ColorPalette

/** A list area over a bar at the bottom; while not [enabled] the list takes no taps. */
@Composable
fun ColumnScope.OrdersListLayout(
    enabled: Boolean,
    scrollable: Boolean,
    showDivider: Boolean,
    content: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
) {
    val list = if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier
    Box(Modifier.weight(1f).fillMaxWidth().then(list)) {
        content()
        // Drawn over the list while it is disabled, so its taps go nowhere.
        if (!enabled) Box(Modifier.fillMaxSize())
    }
    if (showDivider) HorizontalDivider(color = ColorPalette.LightGray)
    bottomBar()
}
