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

/** One add-on of a section, with its extra price. */
data class AddonDto(
    @field:b_2("id") val id: Int? = null,
    @field:b_2("name") val name: String? = null,
    @field:b_2("price") val price: Double? = null
)
