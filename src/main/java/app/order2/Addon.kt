package app.order2

/** One add-on of a menu item. */
data class Addon(val id: Int?, val name: String?, val price: Double?)
