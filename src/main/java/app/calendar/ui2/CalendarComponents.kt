/*
 * Draws a calendar panel that switches between a month grid and a one-week strip, with a title
 * header, a weekday row, a status legend and a toggle. CalendarContent owns both scroll states,
 * each spanning two years either side of the current month, and passes them to MonthHeader through
 * stable provider lambdas, so the arrow buttons scroll whichever calendar is showing. Scroll
 * positions reach the caller only after a scroll settles, and those settled values drive the
 * title. Each day cell draws a dot for every event that starts on that date, and StatusLegend
 * lists five order statuses with tinted dots.
 */
package app.calendar.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import e8.Holder
import java.time.DayOfWeek
import com.kizitonwose.calendar.compose.HorizontalCalendar
import app.calendar.util.displayText
import app.calendar3.expandToggle
import app.calendar3.WeekdayHeader
import app.orderstatus.OrderStatus
import app.orderstatus.statusColor
import app.orderstatus.statusCodeColor
import compose.theme.ColorPalette
import androidx.compose.foundation.shape.CircleShape
import app.ui2.IconButton
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.WeekCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.yearMonth
import compose.theme.ColorPalette.LightGray as DividerColor
import compose.theme.ColorPalette.SlateGray as TextPrimary
import compose.theme.ColorPalette.GrayBlue as TextSecondary
import compose.theme.ThemeDefaults
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.launch

/**
 * Renders previous and next arrows around the title. onPrevious and onNext are called on each
 * composition to fetch the month and week calendar states, so both arrows can reach either state,
 * and expanded picks which one they scroll.
 */
@Composable
fun MonthHeader(
    expanded: Boolean,
    title: String,
    onPrevious: () -> CalendarState,
    onNext: () -> WeekCalendarState,
) {
    // This scope is tied to the header's composition, so a running scroll animation is cancelled
    // if the header leaves composition.
    val scope = rememberCoroutineScope()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 10.dp)
            .height(32.dp)
    ) {
        val monthState = onPrevious()
        val weekState = onNext()
        IconButton(
            iconRes = R.drawable.arrow_99,
            contentDescription = "Previous",
            onClick = {
                scope.launch {
                    // Expanded mode pages by week, otherwise by month.
                    if (expanded) {
                        // Steps back seven days from the first day of the first visible week, then
                        // animates to the week that contains that date.
                        weekState.animateScrollToWeek(weekState.firstVisibleWeek.days.first().date.minusWeeks(1))
                    } else {
                        // Targets the month before the first visible month; the state built in
                        // CalendarContent spans only two years either side of today's month.
                        monthState.animateScrollToMonth(monthState.firstVisibleMonth.yearMonth.minusMonths(1))
                    }
                }
            },
        )
        // weight(1f) gives the title all the width between the arrows, which keeps the arrows at
        // the row's edges; the test tag lets UI tests find the title.
        Text(
            title,
            modifier = Modifier
                .weight(1f)
                .testTag("MonthTitle"),
            color = TextPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        IconButton(
            iconRes = R.drawable.arrow_7,
            contentDescription = "Next",
            onClick = {
                scope.launch {
                    if (expanded) {
                        // Mirrors the previous arrow: seven days forward from the first day of the
                        // first visible week.
                        weekState.animateScrollToWeek(weekState.firstVisibleWeek.days.first().date.plusWeeks(1))
                    } else {
                        monthState.animateScrollToMonth(monthState.firstVisibleMonth.yearMonth.plusMonths(1))
                    }
                }
            },
        )
    }
}

/**
 * Hosts both calendars and keeps their state, showing one at a time: expanded selects the week
 * strip, otherwise the month grid shows. Selection, events and the expanded flag come from the
 * caller, and changes go back through the callbacks.
 */
@Composable
fun CalendarContent(
    selectionProvider: () -> LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    daysOfWeek: Holder<List<DayOfWeek>>,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onMonthChange: (YearMonth) -> Unit,
    onWeekChange: (Week) -> Unit,
    eventListProvider: () -> List<app.calendar2.CalendarEvent>,
) {
    // today is captured once for as long as this composable stays composed, so the ranges below
    // stay fixed even if the screen stays open past midnight.
    val today = remember { LocalDate.now() }
    val startMonth = today.yearMonth.minusYears(2)
    val endMonth = today.yearMonth.plusYears(2)
    val currentMonth = today.yearMonth
    // daysOfWeek must not be empty, because first() throws on an empty list; its first entry sets
    // where each week starts in both calendar states.
    val firstDayOfWeek = daysOfWeek.value.first()
    val monthState = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = currentMonth,
        firstDayOfWeek = firstDayOfWeek,
    )
    // Covers the same span as the month state, from the first day of the month two years back to
    // the last day of the month two years ahead, and opens on the week that contains today.
    val weekState = rememberWeekCalendarState(
        startDate = today.yearMonth.minusYears(2).atStartOfMonth(),
        endDate = today.yearMonth.plusYears(2).atEndOfMonth(),
        firstVisibleWeekDate = today,
        firstDayOfWeek = daysOfWeek.value.first(),
    )
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.background(Color.White)) {
        // This holder is keyed on firstVisibleMonth, so it is rebuilt with the new month whenever
        // that value changes, as well as by the settle update below.
        val visibleMonth = remember(monthState.firstVisibleMonth) { mutableStateOf(monthState.firstVisibleMonth) }
        // While a scroll runs, this branch keeps the effect in composition. When
        // isScrollInProgress turns false, the branch leaves composition and onDispose stores and
        // reports the settled month. For example, a fling from March to May calls onMonthChange
        // once, with May.
        if (monthState.isScrollInProgress) {
            // Publish the settled month once scrolling stops.
            DisposableEffect(Unit) {
                onDispose {
                    visibleMonth.value = monthState.firstVisibleMonth
                    onMonthChange(monthState.firstVisibleMonth.yearMonth)
                }
            }
        }
        // This holder has no key, unlike visibleMonth, so it changes only through the onDispose
        // below, after a week scroll ends.
        val visibleWeek = remember { mutableStateOf(weekState.firstVisibleWeek) }
        if (weekState.isScrollInProgress) {
            DisposableEffect(Unit) {
                onDispose {
                    visibleWeek.value = weekState.firstVisibleWeek
                    onWeekChange(weekState.firstVisibleWeek)
                }
            }
        }

        // Picks the title month in priority order. First comes the selected date's month, if that
        // month is the visible month and the date falls in the visible week. Next, in week mode,
        // comes the month of the week's last day. Otherwise the visible month is used. For
        // example, a week running from the 29th of one month into the next, with no selection in
        // it, shows the later month. The keys compare the selectionProvider instance, so a new
        // selected date alone does not recompute the text.
        val title by remember(visibleMonth.value, visibleWeek.value, selectionProvider, expanded) {
            val days = visibleWeek.value.days
            val selectedDate = selectionProvider()
            val text = if (visibleMonth.value.yearMonth == selectedDate.yearMonth && days.any { it.date == selectedDate }) {
                val month = selectedDate.yearMonth
                month.month.displayText() + " " + month.year
            } else if (expanded) {
                val month = days.last().date.yearMonth
                month.month.displayText() + " " + month.year
            } else {
                val month = visibleMonth.value.yearMonth
                month.month.displayText() + " " + month.year
            }
            mutableStateOf(text)
        }
        // Wrapping each state in a remembered lambda hands MonthHeader the same function instance
        // across recompositions; the header reads the state only when it calls the lambda.
        val monthStateProvider = remember(monthState) { { monthState } }
        val weekStateProvider = remember(weekState) { { weekState } }
        MonthHeader(expanded, title, monthStateProvider, weekStateProvider)
        WeekdayHeader(daysOfWeek)
        // expanded shows the week strip and hides the month grid. Both states are remembered
        // above, so each calendar keeps its position while hidden.
        AnimatedVisibility(visible = expanded, label = "") {
            WeekCalendar(
                state = weekState,
                calendarScrollPaged = false,
                dayContent = { day ->
                    DayCell(day.date, day.date == selectionProvider(), eventListProvider) {
                        // Stores the weekday ordinal of the tapped day (Monday is 0) before
                        // passing the date up.
                        selectedIndex.intValue = day.date.dayOfWeek.ordinal
                        onDateSelected(day.date)
                    }
                },
            )
        }
        AnimatedVisibility(visible = !expanded, label = "") {
            HorizontalCalendar(
                state = monthState,
                calendarScrollPaged = false,
                dayContent = { day ->
                    DayCell(day.date, day.date == selectionProvider(), eventListProvider) {
                        // Same tap handling as in the week strip.
                        selectedIndex.intValue = day.date.dayOfWeek.ordinal
                        onDateSelected(day.date)
                    }
                },
            )
        }
        // StatusLegend emits its spacer and row directly into this Column, so they stack under the
        // calendar.
        StatusLegend()
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            Spacer(Modifier.weight(1f))
            // Both callbacks flip expanded through the caller. The first then jumps the week
            // strip, without animation, to the week holding the selected date; the second jumps
            // the month grid to the selected month. expandToggle decides which one runs.
            expandToggle(
                !expanded,
                {
                    onExpandedChange(!expanded)
                    scope.launch { weekState.scrollToWeek(selectionProvider()) }
                },
                {
                    onExpandedChange(!expanded)
                    scope.launch { monthState.scrollToMonth(selectionProvider().yearMonth) }
                },
                TextPrimary,
            )
            Spacer(Modifier.weight(1f))
        }
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
    }
}

/** One day of the month or week calendar, with a status dot for each child's event on it. */
@Composable
private fun DayCell(date: LocalDate, selected: Boolean, events: () -> List<app.calendar2.CalendarEvent>, onClick: () -> Unit) {
    // Unpaged calendars size their items by the day content, so a day is a seventh of the screen.
    Column(
        Modifier
            .width((LocalConfiguration.current.screenWidthDp / 7).dp)
            .background(if (selected) ColorPalette.LightMint else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Width example: on a screen 411 dp wide each cell is 411 / 7 = 58 dp, because integer
        // division drops the remainder.
        Text(date.dayOfMonth.toString(), color = TextPrimary)
        // The fixed 8 dp height keeps cells with and without dots at the same height.
        Row(Modifier.height(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // events() is called and scanned in full for every cell on each recomposition. A dot
            // appears only on the date equal to an event's start.
            events().filter { it.start == date }.forEach {
                // Each dot is 6 dp wide plus a 2 dp gap, so n events take 8n dp; its colour comes
                // from statusCodeColor of the event's status.
                Spacer(Modifier.size(6.dp).background(statusCodeColor(it.status), CircleShape))
                Spacer(Modifier.width(2.dp))
            }
        }
    }
}

/**
 * Emits a top spacer and a row of five status entries without a wrapping container, so the
 * caller's layout places them. The tints come from statusColor, while DayCell dots use
 * statusCodeColor.
 */
@Composable
fun StatusLegend() {
    Spacer(Modifier.height(8.dp))
    Row {
        Spacer(Modifier.width(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(R.drawable.legend_dot),
                contentDescription = null,
                modifier = Modifier
                    .size(8.dp)
                    .padding(0.dp),
                tint = statusColor(OrderStatus.Pending),
            )
            Spacer(Modifier.width(4.dp))
            Text(stringResource(R.string.legend_pending), color = TextSecondary, style = ThemeDefaults.defaults.bodySmall)
        }
        Spacer(Modifier.width(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(R.drawable.legend_dot),
                contentDescription = null,
                modifier = Modifier
                    .size(8.dp)
                    .padding(0.dp),
                tint = statusColor(OrderStatus.PAID),
            )
            Spacer(Modifier.width(4.dp))
            Text(stringResource(R.string.legend_paid), color = TextSecondary, style = ThemeDefaults.defaults.bodySmall)
        }
        Spacer(Modifier.width(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only this entry uses the open-dot drawable instead of the filled dot.
            Icon(
                painterResource(R.drawable.legend_dot_open),
                contentDescription = null,
                modifier = Modifier
                    .size(8.dp)
                    .padding(0.dp),
                tint = statusColor(OrderStatus.AWAITING_EXPLANATION),
            )
            Spacer(Modifier.width(4.dp))
            Text(stringResource(R.string.legend_open), color = TextSecondary, style = ThemeDefaults.defaults.bodySmall)
        }
        Spacer(Modifier.width(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(R.drawable.legend_dot),
                contentDescription = null,
                modifier = Modifier
                    .size(8.dp)
                    .padding(0.dp),
                tint = statusColor(OrderStatus.INCOMPLETE),
            )
            Spacer(Modifier.width(4.dp))
            Text(stringResource(R.string.legend_subscribed), color = TextSecondary, style = ThemeDefaults.defaults.bodySmall)
        }
        Spacer(Modifier.width(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(R.drawable.legend_dot),
                contentDescription = null,
                modifier = Modifier
                    .size(8.dp)
                    .padding(0.dp),
                tint = statusColor(OrderStatus.CANCELED),
            )
            Spacer(Modifier.width(4.dp))
            Text(stringResource(R.string.legend_closed), color = TextSecondary, style = ThemeDefaults.defaults.bodySmall)
        }
    }
}
