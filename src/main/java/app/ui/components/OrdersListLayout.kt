package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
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
        // Laid over the whole list while it is disabled and takes its taps, so they go nowhere.
        if (!enabled) Box(Modifier.matchParentSize().pointerInput(Unit) {})
    }
    if (showDivider) HorizontalDivider(color = ColorPalette.LightGray)
    bottomBar()
}
