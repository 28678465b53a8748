/*
 * Renders a horizontally scrolling strip of months, with one lazy item per month and each item a
 * column of week rows whose day cells are filled by the caller's content lambda. The scroll state,
 * the month count and the month ranges all come from stateProvider, which is called again wherever
 * a value is needed.
 */
package app.calendar3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun sectionRow(
  modifier: Modifier,
  stateProvider: () -> CalendarState,
  enabled: Boolean,
  padding: PaddingValues,
  content: @Composable BoxScope.(DayItem) -> Unit
) {
  val lazyState = stateProvider().listState
  // Built from the same list state that the LazyRow scrolls.
  val flingBehavior = CardUiState.rememberFlingBehavior(stateProvider().listState)
  // enabled and padding are not applied; the row always uses zero content padding
  LazyRow(
    modifier = modifier,
    state = lazyState,
    contentPadding = PaddingValues(0.dp),
    flingBehavior = flingBehavior
  ) {
    // The count comes from monthIndices while items index into monthRanges, so monthRanges must
    // have at least that many entries. Keys are range hash codes and must not repeat.
    items(
      count = stateProvider().monthIndices.count(),
      key = { index -> stateProvider().monthRanges[index].hashCode() }
    ) { stIdx ->
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        stateProvider().monthRanges[stIdx].weeks.forEach { wk ->
          Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
          ) {
            wk.forEach { dayItem ->
              Box(
                modifier = CellModifiers.fillCell(Modifier),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
              ) {
                content(dayItem)
              }
            }
          }
        }
      }
    }
  }
}
