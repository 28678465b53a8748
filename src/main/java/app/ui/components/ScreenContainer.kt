package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.LoadingIndicator

/** A screen body inside [padding]: [content] takes the free height (scrolling when [isScrollable]), [bottomContent] stays below it. */
@Composable
fun ScreenContainer(
    isRefreshing: Boolean,
    padding: PaddingValues,
    isScrollable: Boolean,
    content: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
) {
    Column(Modifier.padding(padding).fillMaxSize()) {
        if (isRefreshing) LoadingIndicator()
        val body = Modifier.weight(1f).fillMaxWidth()
        Column(if (isScrollable) body.verticalScroll(rememberScrollState()) else body) { content() }
        bottomContent()
    }
}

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
