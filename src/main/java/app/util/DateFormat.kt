package app.util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The date in the given pattern, e.g. "EEEE, MMMM d" gives "Monday, May 6". */
fun LocalDateTime.formatDate(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
