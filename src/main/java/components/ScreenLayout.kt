/*
 * Splits a screen into a scrolling form area and fixed content beneath it.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A scrolling form inside the scaffold's padding, with its bottom content (buttons, dialogs) under it. */
@Composable
fun ScreenLayout(padding: PaddingValues, content: @Composable ColumnScope.() -> Unit, bottomContent: @Composable () -> Unit) {
    // The scaffold padding is applied first, then a 16dp side margin shared by the form and the
    // bottom content.
    Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
        // weight(1f) gives the form all the height left after bottomContent is measured, so a long
        // form scrolls instead of pushing the bottom content off screen.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), content = content)
        // It sits outside the scrolling Column, so it stays pinned below the form.
        bottomContent()
    }
}
