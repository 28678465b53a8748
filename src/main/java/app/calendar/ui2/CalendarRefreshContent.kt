package app.calendar.ui2

import androidx.compose.runtime.Composable

/**
 * Composable that draws StatusLegend each time it is invoked.
 */
class CalendarRefreshContent(private val index: Int) {
    @Composable
    operator fun invoke() {
        StatusLegend()
    }
}
