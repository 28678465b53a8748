package app.order2

/** A group of add-ons of a menu item, with how many may be chosen. */
data class AddonSection(
    val name: String?,
    val minQuantity: Int?,
    val maxQuantity: Int?,
    val addons: List<Addon>,
) {
    /** The add-ons of this section among the chosen ids. */
    fun selectedAddons(ids: List<Int>): List<Addon> = addons.filter { it.id in ids }
}
