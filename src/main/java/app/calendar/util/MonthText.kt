package app.calendar.util

import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

/** The month's full name in the device language. */
fun Month.displayText(): String = getDisplayName(TextStyle.FULL, Locale.getDefault())
