/*
 * Turns a tapped date and profile into navigation to the new-card screen, at the start of that day
 * and with the profile's display text.
 */
package app.ui.calendar

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.nav.screens.NavigationHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class DateSelectionHandler(
    private val uiState: State<CalendarUiState>,
    private val navController: NavController
) : Function3<Int?, String?, Int?, Unit> {
    override fun invoke(
        profileId: Int?,
        date: String?,
        ignored: Int?
    ) {
        // Two preconditions apply. date must be an ISO year-month-day string or parsing throws,
        // and a profile whose value equals profileId must exist, because first throws otherwise. A
        // null profileId is sent as 0, and the third argument is not used.
        NavigationHelper(
            navController
        ).navigateToNewCardScreen(
            LocalDate.parse(
                date ?: "",
                DateTimeFormatter.ISO_LOCAL_DATE
            ).atStartOfDay(),
            profileId ?: 0,
            uiState.value.profiles.value.first {
                it.value == profileId
            }.text
        )
    }
}
