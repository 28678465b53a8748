/*
 * Maps an index to an item key: kind 2 gives the EventListItem's eventId, every other kind gives
 * null.
 */
package app.ui.calendar

class CalendarListKeySelector(
    private val kind: Int,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return when (kind) {
            2 -> {
                (items[index] as EventListItem).eventId
            }

            else -> {
                items[index]
                null
            }
        }
    }
}
