package app.order

import orderdto.AllergenDto
import com.google.gson.annotations.SerializedName

/**
 * One menu item of an item type, as OrderMapper maps it to FullOrderItem.
 */
data class FullOrderItemDto(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("typeId") val typeId: Int? = null,
    @field:SerializedName("typeName") val typeName: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("statusId") val statusId: Int? = null,
    @field:SerializedName("isFree") val isFree: Boolean? = null,
    @field:SerializedName("isReduced") val isReduced: Boolean? = null,
    @field:SerializedName("isQuantityLimited") val isQuantityLimited: Boolean? = null,
    @field:SerializedName("retailPriceFormatted") val retailPriceFormatted: String? = null,
    @field:SerializedName("allergens") val allergens: List<AllergenDto>? = null,
    @field:SerializedName("addonSections") val addonSections: List<AddonSectionDto>? = null,
    @field:SerializedName("sizes") val sizes: List<OrderSizeDto>? = null
)
