/*
 * Groups full order items under one item type, given both as a number and as a string.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderItemTypeDto(
    @field:SerializedName("itemType")
    val itemType: Int? = null,

    @field:SerializedName("itemTypeString")
    val itemTypeString: String? = null,

    @field:SerializedName("items")
    val items: List<FullOrderItemDto>? = null
)
