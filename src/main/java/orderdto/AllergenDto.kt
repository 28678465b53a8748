package orderdto

import com.google.gson.annotations.SerializedName

/**
 * An allergen of a menu item.
 */
data class AllergenDto(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("typeId") val typeId: Int? = null,
    @field:SerializedName("name") val name: String? = null
)
