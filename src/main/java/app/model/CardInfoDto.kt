/*
 * Gson-mapped card summary; lastNums maps to JSON key last4, and every field defaults to empty or
 * zero.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CardInfoDto(
    @SerializedName("brand") var brand: String = "",
    @SerializedName("expMonth") var expMonth: Int = 0,
    @SerializedName("expYear") var expYear: Int = 0,
    @SerializedName("last4") var lastNums: String = ""
)
