package app.calendar2

import java.time.LocalDateTime

/**
 * Per-student entry for one day. The store, event, order and price fields are nullable, so a day
 * can be listed without an order.
 */
data class CalendarDayEvent(
    val studentId: Int, // Represents the ID of the Student
    val studentName: String,
    val schoolEventName: String?,
    val storeId: Int?, // Represents the ID of the Store
    val eventId: Int?, // Represents the ID of the Event
    val orderId: Int?,  // OrderId
    val totalPrice: Double?,
    val orderItems: List<CalendarOrderItem>,
    val start: LocalDateTime, // Start date for day event
    val status: Int, // Order Status
    val isEventLocked: Boolean
)
