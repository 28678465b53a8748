package app.order2

/** An allergen of a menu item. */
data class Allergen(val id: Int?, val typeId: Int?, val name: String?)
