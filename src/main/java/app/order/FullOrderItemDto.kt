package app.order

import orderdto.AllergenDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * One menu item of an item type, as OrderMapper maps it to FullOrderItem.
 */
data class FullOrderItemDto(
    @field:b_2("id") val id: Int? = null,
    @field:b_2("typeId") val typeId: Int? = null,
    @field:b_2("typeName") val typeName: String? = null,
    @field:b_2("name") val name: String? = null,
    @field:b_2("description") val description: String? = null,
    @field:b_2("statusId") val statusId: Int? = null,
    @field:b_2("isFree") val isFree: Boolean? = null,
    @field:b_2("isReduced") val isReduced: Boolean? = null,
    @field:b_2("isQuantityLimited") val isQuantityLimited: Boolean? = null,
    @field:b_2("retailPriceFormatted") val retailPriceFormatted: String? = null,
    @field:b_2("allergens") val allergens: List<AllergenDto>? = null,
    @field:b_2("addonSections") val addonSections: List<AddonSectionDto>? = null,
    @field:b_2("sizes") val sizes: List<OrderSizeDto>? = null
)
