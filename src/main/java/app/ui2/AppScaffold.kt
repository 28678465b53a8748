package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.widgets.LoadingIndicator

/** A screen with a top bar; a loading indicator is drawn over the content while [isLoading]. */
@Composable
fun AppScaffold(
    isLoading: Boolean = false,
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(topBar = topBar) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            content()
            if (isLoading) LoadingIndicator()
        }
    }
}
