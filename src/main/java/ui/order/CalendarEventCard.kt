/*
 * Draws a day event as a clickable column: the child's name, an optional school event name, one
 * row per ordered item with its price, and an optional bold total. A divider follows each card.
 * Every price goes through formatPrice with grouping off.
 */
package ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.calendar2.CalendarDayEvent
import compose.theme.ColorPalette.SlateGray as TextPrimary
import compose.theme.ColorPalette.GrayBlue as TextSecondary
import compose.theme.ThemeDefaults
import util.formatPrice

/** One child's card in the selected day's list: name, school event, ordered items and total. */
@Composable
fun showCalendarEvent(calendarEvent: CalendarDayEvent, onClick: () -> Unit) {
    // A locked event still shows but ignores taps, so onClick fires only for unlocked ones.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = !calendarEvent.isEventLocked, onClick = onClick)
            .padding(12.dp)
    ) {
        Text(calendarEvent.studentName, color = TextPrimary, fontWeight = FontWeight.SemiBold)
        calendarEvent.schoolEventName?.let { Text(it, color = TextSecondary, style = ThemeDefaults.defaults.bodySmall) }
        calendarEvent.orderItems.forEach { item ->
            Row(Modifier.fillMaxWidth()) {
                // The weight pushes the price to the right edge; quantity 2 of "Milk" in size
                // "Small" reads "2 x Milk Small".
                Text("${item.quantity} x ${item.itemName} ${item.itemSize}", Modifier.weight(1f), color = TextPrimary)
                // With grouping off, 1234.5 shows as $1234.50, not $1,234.50.
                Text(formatPrice(item.totalPrice, false), color = TextPrimary)
            }
        }
        // No total row is drawn when totalPrice is null.
        calendarEvent.totalPrice?.let {
            Text(formatPrice(it, false), Modifier.fillMaxWidth(), color = TextPrimary, fontWeight = FontWeight.SemiBold)
        }
    }
    // The divider sits outside the Column, so it is not part of the clickable area.
    HorizontalDivider()
}
