/*
 * Lays out a full-width row of weekday labels in the order given by the holder, each label taking
 * an equal share of the width.
 */
package app.calendar3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import e8.Holder
import compose.theme.ColorPalette
import java.util.Locale

@Composable
fun WeekdayHeader(daysOfWeek: Holder<List<DayOfWeek>>) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Short English names upper-cased with an English locale, e.g. MONDAY gives MON, whatever
        // the device language.
        daysOfWeek.value.forEach { day ->
            Text(
                text = day.getDisplayName(
                    java.time.format.TextStyle.SHORT,
                    Locale.ENGLISH
                ).uppercase(Locale.ENGLISH),
                modifier = Modifier.weight(1f),
                color = ColorPalette.GrayBlue,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Local alias so the holder's element type resolves to java.time.DayOfWeek.
 */
private typealias DayOfWeek = java.time.DayOfWeek
