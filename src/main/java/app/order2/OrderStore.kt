/*
 * Holds an order-store record tied to an event, with optional name, order and status.
 */
package app.order2

data class OrderStore(
    val id: Int,
    val name: String?,
    val eventId: Int,
    val orderId: Int?,
    val status: Int?,
)
