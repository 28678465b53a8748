/*
 * Wraps content in a Material 3 Scaffold that has only a top bar. The scaffold's padding goes to a
 * full-size box holding a horizontally padded, vertically scrolling column and, while loading, a
 * centred CircularProgressIndicator.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A screen with a top bar and a scrolling column of content, with a spinner over it while [isLoading]. */
@Composable
fun LoadingScaffold(
    isLoading: Boolean,
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(topBar = topBar) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Padding comes before verticalScroll, so the 16 dp side margins stay fixed while the
            // content scrolls inside them.
            Column(Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
                content()
            }
            // Drawn after the column in the same Box, the indicator sits on top while the content
            // stays visible under it.
            if (isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
