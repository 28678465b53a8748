package app.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except status is nullable, so readers must handle each one being absent.
 */
data class OrderedItemDetailsDto(
    @b_2("id") val id: Int?,
    @b_2("index") val index: Int?,
    @b_2("eventItemId") val eventItemId: Int?,
    @b_2("price") val price: Double?,
    @b_2("quantity") val quantity: Int?,
    @b_2("status") val status: Int,
    @b_2("itemName") val itemName: String?,
    @b_2("itemAddons") val itemAddons: List<Int>?,
    @b_2("itemAddonsFormatted") val itemAddonsFormatted: String?,
    @b_2("itemSizeFormatted") val itemSizeFormatted: String?,
)
