/*
 * Size option for an event item: its id, display name and retail price, all nullable.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderSizeDto (
    @field:SerializedName("eventItemId")
    val eventItemId: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("retailPrice")
    val retailPrice: Double? = null
)
