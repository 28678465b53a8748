/*
 * Wraps a Material3 Scaffold so a screen passes only its bars and content, with a loading overlay
 * in the same Box.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.widgets.LoadingIndicator

/** A screen's scaffold: its bars around the content, with a loading indicator over it while [isLoading]. */
@Composable
fun AppScaffold(
    isLoading: Boolean = false,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The scaffold's padding is handed on to content rather than applied here, so each screen
    // insets itself under the bars.
    Scaffold(topBar = topBar, bottomBar = bottomBar) { padding ->
        Box(Modifier.fillMaxSize()) {
            content(padding)
            // It is drawn after content, so it sits on top while the content stays composed
            // beneath it.
            if (isLoading) Box(Modifier.align(Alignment.Center)) { LoadingIndicator() }
        }
    }
}
