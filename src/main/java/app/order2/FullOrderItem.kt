package app.order2

/**
 * One menu item the student can order, with its sizes and add-on sections.
 */
data class FullOrderItem(
    val itemId: Int?,
    val itemType: Int?,
    val itemTypeString: String?,
    val itemName: String?,
    val itemDescription: String?,
    val itemStatus: Int?,
    val isFree: Boolean?,
    val isReduced: Boolean?,
    val isQuantityLimited: Boolean?,
    val retailPriceFormatted: String?,
    val allergens: List<Allergen>,
    val addonSections: List<AddonSection>?,
    val sizes: List<OrderSize>?,
)
