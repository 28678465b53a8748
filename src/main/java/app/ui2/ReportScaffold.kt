package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui.AppScaffold

/** The report screen's frame: a top bar and no bottom bar. */
@Composable
fun ReportScaffold(isLoading: Boolean, topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    AppScaffold(isLoading, topBar, {}, content)
}
