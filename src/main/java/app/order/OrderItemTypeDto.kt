package app.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field may be null, so callers must handle a missing items list.
 */
data class OrderItemTypeDto(
    @field:b_2("itemType")
    val itemType: Int? = null,

    @field:b_2("itemTypeString")
    val itemTypeString: String? = null,

    @field:b_2("items")
    val items: List<FullOrderItemDto>? = null
)
