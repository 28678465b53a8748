package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A white Scaffold with a top bar; a progress indicator is drawn over the content while loading. */
@Composable
fun LoadingScaffold(isLoading: Boolean, topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    Scaffold(topBar = topBar, containerColor = Color.White) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            content()
            if (isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
