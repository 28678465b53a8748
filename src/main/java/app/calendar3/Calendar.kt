/*
 * Draws one day of a month grid as a tappable date circle with up to four event markers below it,
 * plus the two marker shapes it uses. DayCell takes its date from the day or, failing that, the
 * placeholder, derives today and past flags from the device clock, and sizes itself to a seventh
 * of the screen width. Markers come from the provider through derived state, so only a change in
 * the filtered result redraws the row. Each event goes to PendingIndicator for status 2 and to
 * EventDot otherwise, both dimmed for past dates.
 */
package app.calendar3

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.model.CalendarDay
import app.calendar.model.CalendarPlaceholder
import app.calendar.ui.dayCellModifier
import app.calendar.ui.dayCircleModifier
import app.calendar.ui.eventDotModifier
import app.calendar2.CalendarEvent
import app.orderstatus.statusCodeColor
import compose.theme.ColorPalette
import java.time.LocalDate

@Composable
fun DayCell(
    day: CalendarDay?,
    placeholder: CalendarPlaceholder?,
    eventListProvider: () -> List<CalendarEvent>,
    isSelected: Boolean,
    isWeekend: Boolean = false,
    isSpecialDay: Boolean = false,
    onClick: (LocalDate) -> Unit
) {
    // A cell with neither a day nor a placeholder renders nothing; when both are present the day's
    // date wins.
    val date = (day?.date ?: placeholder?.date) ?: return

    // Read from the system clock at each recomposition; isPast means strictly before today, so
    // today itself is never dimmed.
    val today = LocalDate.now()
    val isToday = date == today
    val isPast = date < today

    val screenWidth = LocalConfiguration.current.screenWidthDp
    // One of seven equal columns in dp, e.g. a 392 dp wide screen gives 56 dp per cell.
    val width = (screenWidth / 7.0).toFloat()

    // Keyed on the provider instance and the date, and recomputed when the state read by the
    // provider changes. Keeps events that start on this date, at most four, so
    // the dot row stays narrow.
    val eventList = remember(eventListProvider, date) {
        derivedStateOf { eventListProvider().filter { it.start == date }.take(4) }
    }

    Column(
        modifier = Modifier.width(width.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Outer layer paints a green disc behind the whole cell when selected and passes this date
        // to onClick on tap.
        Box(
            modifier = dayCellModifier
                .drawBehind {
                    drawCircle(
                        color = when {
                            isSelected -> ColorPalette.Green
                            else -> Color.Transparent
                        }
                    )
                }
                .clickable(role = Role.Button) { onClick(date) }
        ) {
            // Inner disc is drawn over the outer one, mint for today and white otherwise.
            Box(
                modifier = dayCircleModifier.drawBehind {
                    drawCircle(
                        color = if (isToday) ColorPalette.LightMint else Color.White
                    )
                },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = date.dayOfMonth.toString(),
                    color = when {
                        // Today takes precedence over selection and both use green; otherwise past
                        // dates are silver gray, future weekend or special days slate gray, and
                        // remaining future days silver gray.
                        isToday -> ColorPalette.Green
                        isSelected -> ColorPalette.Green
                        else -> {
                            when {
                                isPast -> ColorPalette.SilverGray
                                isWeekend || isSpecialDay -> ColorPalette.SlateGray
                                else -> ColorPalette.SilverGray
                            }
                        }
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Reading value here subscribes this composition to the derived list, so the row
            // recomposes when the filtered events change.
            for (event in eventList.value) {
                when (event.status) {
                    // Pending events get an outlined marker instead of a filled dot
                    2 -> PendingIndicator(isPast = isPast)
                    else -> EventDot(
                        isPast = isPast,
                        status = event.status
                    )
                }
            }
        }
    }
}

/**
 * Filled dot colored by statusCodeColor for the status, drawn at half opacity for past dates.
 */
@Composable
fun EventDot(
    isPast: Boolean,
    status: Int
) {
    val alpha = if (isPast) 0.5f else 1f
    Box(
        modifier = eventDotModifier.drawBehind {
            drawCircle(statusCodeColor(status), alpha = alpha)
        }
    )
}

/**
 * Outlined 1 dp SkyBlue ring on the shared dot size, with the border at half alpha for past dates.
 */
@Composable
fun PendingIndicator(isPast: Boolean) {
    Box(
        modifier = eventDotModifier
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = when {
                    isPast -> ColorPalette.SkyBlue.copy(alpha = 0.5f)
                    else -> ColorPalette.SkyBlue
                },
                shape = CircleShape
            )
    )
}
