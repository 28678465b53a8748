package app.order2

/** One size of a menu item; eventItemId is what an ordered item refers to. */
data class OrderSize(
    val eventItemId: Int?,
    val name: String?,
    val retailPrice: Double?,
)
