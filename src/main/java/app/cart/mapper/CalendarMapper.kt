/*
 * Turns calendar order item DTOs into CalendarOrderItem models, copying their fields.
 */
package app.cart.mapper

import app.calendar.CalendarOrderItemDto
import app.calendar2.CalendarOrderItem

/** Maps the calendar's order items. */
class CalendarMapper {

    /**
     * The arguments are positional, so their order must match CalendarOrderItem's constructor:
     * quantity, itemName, itemSize, totalPrice, status.
     */
    fun mapCalendarOrderItemDtoToCalendarOrderItem(dto: CalendarOrderItemDto): CalendarOrderItem =
        CalendarOrderItem(dto.quantity, dto.itemName, dto.itemSize, dto.totalPrice, dto.status)
}
