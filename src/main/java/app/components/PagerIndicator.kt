package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * One dot a page under a pager, the current page's in [activeColor]. [pageCount] 0 means the
 * pager's own count; [pageIndexMapping] maps a pager page to its dot.
 */
@Composable
fun PagerIndicator(
    modifier: Modifier,
    pagerState: PagerState,
    pageCount: Int,
    spacing: Dp,
    indicatorShape: Shape?,
    indicatorSize: Dp,
    activeColor: Color,
    inactiveColor: Color,
    pageIndexMapping: (Int) -> Int,
) {
    val count = if (pageCount == 0) pagerState.pageCount else pageCount
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(spacing)) {
        repeat(count) { i ->
            val color = if (i == pageIndexMapping(pagerState.currentPage)) activeColor else inactiveColor
            Box(Modifier.size(indicatorSize).background(color, indicatorShape ?: CircleShape))
        }
    }
}
