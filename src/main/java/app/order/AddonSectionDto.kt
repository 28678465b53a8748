package app.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * A group of add-ons of a menu item, with how many may be chosen.
 */
data class AddonSectionDto(
    @field:b_2("name") val name: String? = null,
    @field:b_2("minQuantity") val minQuantity: Int? = null,
    @field:b_2("maxQuantity") val maxQuantity: Int? = null,
    @field:b_2("addons") val addons: List<AddonDto>? = null
)

/** One add-on; its fields are read by the mapper that is still missing. */
class AddonDto
