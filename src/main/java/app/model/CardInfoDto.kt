package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * lastNums uses the key "last4"; every field defaults to empty or zero.
 */
data class CardInfoDto(
    @b_2("brand") var brand: String = "",
    @b_2("expMonth") var expMonth: Int = 0,
    @b_2("expYear") var expYear: Int = 0,
    @b_2("last4") var lastNums: String = ""
)
