package app.order

import com.google.gson.annotations.SerializedName

/**
 * A group of add-ons of a menu item, with how many may be chosen.
 */
data class AddonSectionDto(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("minQuantity") val minQuantity: Int? = null,
    @field:SerializedName("maxQuantity") val maxQuantity: Int? = null,
    @field:SerializedName("addons") val addons: List<AddonDto>? = null
)

/** One add-on of a section, with its extra price. */
data class AddonDto(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("price") val price: Double? = null
)
