/*
 * One line item of a calendar order, with quantity, price and status.
 */
package app.calendar2

data class CalendarOrderItem(
    val quantity: Int,
    val itemName: String,
    val itemSize: String,
    val totalPrice: Double,
    val status: Int
)
