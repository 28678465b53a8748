/*
 * Maps a calendar profile to its text label, as a CharSequence.
 */
package app.ui.calendar

import app.calendar2.CalendarProfile

object FieldSelectorLambda : Function1<CalendarProfile, CharSequence> {
    override fun invoke(it: CalendarProfile): CharSequence {
        return it.text
    }
}
