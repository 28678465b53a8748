package orderdto

import com.google.gson.annotations.SerializedName as b_2

/**
 * An allergen of a menu item.
 */
data class AllergenDto(
    @field:b_2("id") val id: Int? = null,
    @field:b_2("typeId") val typeId: Int? = null,
    @field:b_2("name") val name: String? = null
)
