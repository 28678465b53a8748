package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only customName and isDefault are nullable; every other field must be present.
 */
data class CardDto(
    @b_2("brand") val brand: String,
    @b_2("brandIcon") val brandIcon: String,
    @b_2("expirationMonth") val expirationMonth: Int,
    @b_2("expirationYear") val expirationYear: Int,
    @b_2("expirationDateFormatted") val expirationDateFormatted: String,
    @b_2("last4") val last4: String,
    @b_2("last4Formatted") val last4Formatted: String,
    @b_2("id") val id: String,
    @b_2("customName") val customName: String?,
    @b_2("isDefault") val isDefault: Boolean?
)
