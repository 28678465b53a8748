/*
 * Holds the calendar screen's state in one immutable data class. The selected date, weekdays, date
 * range and lists are wrapped in Holder, while flags and messages are plain fields.
 */
package app.ui.calendar

import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.CalendarMonth
import app.calendar2.CalendarDayEvent
import app.calendar2.CalendarEvent
import app.calendar2.CalendarProfile
import e8.Holder
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate

data class CalendarUiState (

    //SELECTED DATE
    val selection: Holder<LocalDate> = Holder(LocalDate.now()),
    val daysOfWeek: Holder<List<java.time.DayOfWeek>> = Holder(daysOfWeek()),

    val startDate: Holder<LocalDate> = Holder(LocalDate.now().yearMonth.atStartOfMonth().minusDays(38)),
    val endDate: Holder<LocalDate> = Holder(LocalDate.now().yearMonth.atEndOfMonth().plusDays(38)),

    val visibleWeek: Week? = null,
    val visibleMonth: CalendarMonth? = null,

    //AUTHENTICATION
    val isLogOut: Boolean = false,

    //STATES
    val isLoading: Boolean = false,
    val isWeekMode: Boolean = true,
    val isError: Boolean = false,

    val apiResponse: String? = null,
    val showModal: Boolean = false,
    val showAlert: Boolean = false,

    //EVENTS AND PROFILES
    val calendarDayEvents: Holder<List<CalendarDayEvent>> = Holder(emptyList()),
    val inactiveSchoolMessages: String? = null,

    val changedProfileList: Holder<List<CalendarProfile>> = Holder(emptyList()),
    val profiles: Holder<List<CalendarProfile>> = Holder(emptyList()),

    val calendarEvents: Holder<List<CalendarEvent>> = Holder(emptyList()),
    val filteredEventList: Holder<List<CalendarEvent>> = Holder(emptyList())
)
