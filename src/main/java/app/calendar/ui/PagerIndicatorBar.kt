/*
 * Draws a horizontal strip of page dots for a Compose pager, one dot per pager page, inside a row
 * only wide enough to show `count` dots. The current page is read through a derived state, and
 * each time it changes a LaunchedEffect calls ScrollToPageEffect to animate the row so the
 * selected dot moves toward the centre. Each dot's scale depends on where it sits relative to the
 * current page: full size when selected, half size at the edges of the visible window, and 0.8
 * otherwise. Dots are clickable only when a callback is given, and the callback receives the dot's
 * index.
 */
package app.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

@Composable
fun drawIndicators(
    modifier: Modifier,
    scrollState: PagerState,
    count: Int = 5,
    indicatorSize: Dp = 16.dp,
    shape: Shape = CircleShape,
    itemSpacing: Dp = 8.dp,
    activeColor: Color = ColorPalette.SlateGray,
    inactiveColor: Color = ColorPalette.PaleBlueGray,
    onClickCard: ((Int) -> Unit)?,
) {
    val lazyListState = rememberLazyListState()
    // Width of `count` dots plus the gaps between them, e.g. count 5, spacing 8dp, size 16dp gives
    // 4*8 + 5*16 = 112dp.
    val rowWidth = (count - 1) * itemSpacing + count * indicatorSize
    // Pixels are needed because ScrollToPageEffect computes its scroll offset in px.
    val size = with(LocalDensity.current) { indicatorSize.toPx() }
    // Remembered derived state, so readers are invalidated only when the current page index
    // actually changes.
    val targetStart = remember { derivedStateOf { scrollState.currentPage } }
    val pageCount = scrollState.pageCount

    // Центрирует выбранный индикатор при смене страницы
    LaunchedEffect(targetStart.value) { ScrollToPageEffect(lazyListState, size, targetStart) }

    // User scrolling is off, so the row moves only through the effect above.
    LazyRow(
        modifier = modifier.width(rowWidth),
        state = lazyListState,
        contentPadding = PaddingValues(vertical = itemSpacing),
        horizontalArrangement = Arrangement.Absolute.Left,
        userScrollEnabled = false,
    ) {
        val activeIndex = targetStart.value
        items(pageCount) { index ->
            val half = count / 2
            val isActive = index == activeIndex
            // Уменьшенные индикаторы у краёв видимой области
            val isEndEdge = (activeIndex < half && index >= count - 1) ||
                (activeIndex >= half && index >= activeIndex + half && index < pageCount - half + 1)
            // With count 5 and pageCount 10, active 4 marks indices 0, 1 and 2, because index must
            // be at most 2 and below 6. An active index of 2 or less marks none.
            val isStartEdge = index <= activeIndex - half && activeIndex > half && index < pageCount - count + 1

            Box (
                modifier = Modifier.padding(horizontal = 4.dp)
                    .graphicsLayer {
                        // Scaling in the graphics layer shrinks only the drawing, so every dot
                        // keeps its full layout slot and the row width stays fixed.
                        val scale =
                            if (isActive) 1f
                            else if (isStartEdge || isEndEdge) 0.5f
                            else 0.8f
                        scaleX = scale
                        scaleY = scale
                    }
                    .clip(shape)
                    .size(indicatorSize)
                    .background(if (isActive) activeColor else inactiveColor, shape)
                    .then(
                        if (onClickCard != null) {
                            Modifier.clickable {
                                onClickCard(index)
                            }
                        } else {
                            // With no callback, the dot gets no click handling at all.
                            Modifier
                        }
                    )
            )
        }
    }
}
