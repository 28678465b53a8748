/*
 * Maps an index to a value for that list item, by kind: 0 gives studentId, 2 gives
 * eventDateDOWFormatted, 1 gives null, any other gives the notification id.
 */
package app.ui.calendar

import app.calendar2.CalendarDayEvent
import app.notification.UserNotification
import checkout.model.Transaction

class CalendarListItemSelector(
    private val kind: Int,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return when (kind) {
            0 -> {
                (items[index] as CalendarDayEvent).studentId
            }

            1 -> {
                // Still reads the list, so a bad index throws before null is returned.
                items[index]
                null
            }

            2 -> {
                (items[index] as Transaction).eventDateDOWFormatted
            }

            else -> {
                (items[index] as UserNotification).id
            }
        }
    }
}
