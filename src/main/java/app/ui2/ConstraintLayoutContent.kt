/*
 * Splits a ConstraintLayout into a top area and a bottom area placed directly below it and pinned
 * to the parent's bottom. The bottom box takes its content's height, and the top box stretches
 * over whatever height remains, optionally padded and scrollable.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

@Composable
fun ConstraintLayoutScope.ConstraintLayoutContent(
    paddingValues: PaddingValues?,
    scrollable: Boolean,
    verticalArrangement: Arrangement.Vertical,
    alignment: Alignment.Horizontal,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit
) {
    val (topRef, bottomRef) = createRefs()
    Box(
        modifier = Modifier.constrainAs(topRef) {
            top.linkTo(parent.top)
            bottom.linkTo(bottomRef.top)
            // fillToConstraints makes the top box's height span exactly from the parent's top to
            // the bottom box's top.
            height = Dimension.fillToConstraints
        }
    ) {
        var modifier: Modifier = Modifier
        if (paddingValues != null) {
            modifier = modifier.padding(paddingValues)
        }
        // Padding is chained before verticalScroll, so it stays fixed around the scrolling region
        // instead of scrolling with the content.
        Column(
            modifier = if (scrollable) modifier.verticalScroll(rememberScrollState()) else modifier,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = alignment
        ) {
            topContent()
        }
    }
    Box(
        modifier = Modifier.constrainAs(bottomRef) {
            top.linkTo(topRef.bottom)
            bottom.linkTo(parent.bottom)
        }
    ) {
        bottomContent()
    }
}
