package app.order2

import java.time.LocalDate

/**
 * The previous or next meal day of a student. OrderMapper builds it empty and fills it in.
 */
class OrderEventModel {
    var studentId: Int = 0
    var eventId: Int = 0
    var storeId: Int? = null
    var orderId: Int? = null
    var eventDateFormatted: LocalDate? = null
}
