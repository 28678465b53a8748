package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
