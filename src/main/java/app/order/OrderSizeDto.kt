package app.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * retailPrice is a Double, so decimal amounts may not be exact.
 */
data class OrderSizeDto (
    @field:b_2("eventItemId")
    val eventItemId: Int? = null,

    @field:b_2("name")
    val name: String? = null,

    @field:b_2("retailPrice")
    val retailPrice: Double? = null
)
