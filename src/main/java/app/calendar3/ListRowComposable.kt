/*
 * Renders a horizontally scrolling strip of weeks, with one lazy item per week and each item a row
 * of equal day cells filled by the caller's content lambda. The scroll state and all other values
 * are read through stateProvider rather than held here.
 */
package app.calendar3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun listRow(
  modifier: Modifier,
  stateProvider: () -> WeekCalendarState,
  enabled: Boolean,
  padding: PaddingValues,
  content: @Composable BoxScope.(WeekDay) -> Unit
) {
  val lazyState = stateProvider().listState
  // Uses the same list state as the LazyRow.
  val flingBehavior = CardUiState.rememberFlingBehavior(stateProvider().listState)

  // enabled and padding are not applied; the row always uses zero content padding
  LazyRow(
    modifier = modifier,
    state = lazyState,
    contentPadding = PaddingValues(0.dp),
    flingBehavior = flingBehavior
  ) {
    // The count comes from weekIndices but items index into weekRanges, so weekRanges must have at
    // least that many entries. Keys are range hash codes and must not repeat.
    items(
      count = stateProvider().weekIndices.count(),
      key = { index -> stateProvider().weekRanges[index].hashCode() }
    ) { stIdx ->
      // single week
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        stateProvider().weekRanges[stIdx].days.forEach { day ->
          Box(
            modifier = CellModifiers.fillCell(Modifier),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
          ) {
            content(day)
          }
        }
      }
    }
  }
}
