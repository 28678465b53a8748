package util

import app.calendar2.CalendarProfile

/** Ids of the selected profiles. */
fun profileIdSet(profiles: List<CalendarProfile>): Set<Int> =
    profiles.filter { it.isSelected }.map { it.value }.toSet()
