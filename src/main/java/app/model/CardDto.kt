/*
 * Gson-mapped saved card: brand and icon, expiry as numbers and preformatted text, last four
 * digits raw and formatted, and an id. Only customName and isDefault may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CardDto(
    @SerializedName("brand") val brand: String,
    @SerializedName("brandIcon") val brandIcon: String,
    @SerializedName("expirationMonth") val expirationMonth: Int,
    @SerializedName("expirationYear") val expirationYear: Int,
    @SerializedName("expirationDateFormatted") val expirationDateFormatted: String,
    @SerializedName("last4") val last4: String,
    @SerializedName("last4Formatted") val last4Formatted: String,
    @SerializedName("id") val id: String,
    @SerializedName("customName") val customName: String?,
    @SerializedName("isDefault") val isDefault: Boolean?
)
