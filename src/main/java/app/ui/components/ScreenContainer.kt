package app.ui.components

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

/** A screen body inside the scaffold's padding: the header, then the content; scrolls when [scrollable]. */
@Composable
fun ScreenContainer(
    scrollable: Boolean,
    paddingValues: PaddingValues,
    header: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val modifier = Modifier.fillMaxSize().padding(paddingValues).padding(12.dp)
    Column(if (scrollable) modifier.verticalScroll(rememberScrollState()) else modifier) {
        header()
        content()
    }
}
