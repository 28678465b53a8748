package app.order2

/** One add-on of a menu item. */
data class Addon(val id: Int?, val name: String?, val price: Double?) {
    /** Whether choosing it adds to the item's price. */
    val isUpCharge: Boolean get() = (price ?: 0.0) > 0
}
