package app.order2

/** Which order to delete or unsubscribe, and whether the whole repeated group goes. */
data class DeleteOrder(val orderId: Int, val isRepeated: Boolean)
