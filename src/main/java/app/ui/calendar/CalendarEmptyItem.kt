/*
 * Shows a centred "no items" message inside a lazy list row, but only when the calendar's
 * day-event list is empty and no load is in progress.
 */
package app.ui.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import compose.theme.ColorPalette.GrayBlue as TextSecondary
import compose.theme.ThemeDefaults

@Composable
fun LazyItemScope.CalendarEmptyItem(
    uiState: State<CalendarUiState>
) {
    // Both conditions are needed: while isLoading is true an empty list renders nothing, so the
    // message appears only after loading ends with no events.
    if (uiState.value.calendarDayEvents.value.isEmpty() && !uiState.value.isLoading) {
        Text(
            text = stringResource(
                id = R.string.no_items_available
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            color = TextSecondary,
            textAlign = TextAlign.Center,
            style = ThemeDefaults.defaults.bodyMedium
        )
    }
}
